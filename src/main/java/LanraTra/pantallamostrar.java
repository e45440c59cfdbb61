/*
 * Shows a read-only details form for the current selection. When the type filter is anything but a
 * certificate, the shared document fills the form; otherwise the shared certificate does. Back
 * returns to the standby screen.
 */
package LanraTra;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class pantallamostrar extends Form implements CommandListener{

    static String [] Tmostrar = {"Detalles", "Details", "Xehetasunak"};
    private LanraTra_2 midlet;

    private Command volver;
    private ayuda AYUDA;

    public pantallamostrar (LanraTra_2 midlet){
    super ("");
    this.setTitle(Tmostrar[LanraTra_2.getidioma()]);

    this.midlet = midlet;
    volver = new Command (TEXTO.Cvolver[LanraTra_2.getidioma()], Command.BACK,0);
    this.addCommand(volver);
    this.setCommandListener(this);

    mostrar();

    AYUDA = new ayuda();
    AYUDA.establecerayuda(Tmostrar[LanraTra_2.getidioma()]);
    this.setTicker(AYUDA);
    }


    public void commandAction(Command comandos,Displayable displayable) {
        if (comandos == volver){
           midlet.verStandby();
        }
    }

    private void mostrar(){
        // Both helpers append their content to this form, so the choice depends only on
        // LanraTra_2.filtrotipo at construction time.
        if (LanraTra_2.filtrotipo.tipo!=documento.CERTIFICADO){
                LanraTra_2.doc.mostrardocumento(this);
        }
        else {
                LanraTra_2.cert.mostrarCertificado(this);
        }
    }

}
