/*
 * Asks for a group name of up to 50 characters and stores it through RMSgrupos. Both Back and
 * accept return to the groups screen.
 */
package LanraTra;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class pantallanuevogrupo extends Form implements CommandListener {

    private String[] Tgrupo = {"Nombre del Grupo:","Group Name:", "Taldearen Izena"};
    static String[] Tgruponuevo = {"Nuevo Grupo", "New Group", "Talde Berria"};

    private LanraTra_2 midlet;
    private TextField grupo;
    private Command volver;
    private Command aceptar;

    private ayuda AYUDA;

    public pantallanuevogrupo(LanraTra_2 midlet){
    super ("");
    this.setTitle(Tgruponuevo[LanraTra_2.getidioma()]);

    this.midlet = midlet;
    volver = new Command (TEXTO.Cvolver[LanraTra_2.getidioma()], Command.BACK,0);
    this.addCommand(volver);
    aceptar = new Command (TEXTO.Caceptar[LanraTra_2.getidioma()], Command.OK,0);
    this.addCommand(aceptar);

    // The field starts empty, and its text is read only when accept is pressed.
    grupo = new TextField(Tgrupo[LanraTra_2.getidioma()],"", 50, TextField.ANY);
    this.append(grupo);

    this.setCommandListener(this);
    
    AYUDA = new ayuda();
    AYUDA.establecerayuda(Tgruponuevo[LanraTra_2.getidioma()]);
    this.setTicker(AYUDA);
    }


    public void commandAction(Command comandos,Displayable displayable) {

        
        if (comandos == volver){
        midlet.verGrupos();
        
        }
        
        if (comandos == aceptar){
            RMSgrupos objetoRMS = new RMSgrupos();
            // A name that already exists is skipped silently, so accepting the same name twice
            // stores one group.
            if (!objetoRMS.existeGrupo(grupo.getString())){
                 objetoRMS.guardarGrupo (grupo.getString());
                 System.out.println("Guardado Grupo Nuevo: "+grupo.getString());}

            // Runs whether or not a group was saved.
            midlet.verGrupos();
        }
    }
}
