/*
 * Lists the users of all stored certificates in a multiple-choice list, ticks those already on the
 * black list, and on accept writes each row's tick state back to its certificate. Both
 * añadirListaUsuarios and actualizarListaNegraUsuario read the certificate store afresh and skip
 * its entry 0, so row k-1 stands for store entry k. This relies on the store returning the same
 * records in the same order both times. Back and accept both end on the standby screen.
 */
package LanraTra;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class pantallalistanegra extends List implements CommandListener{

    private  Vector listausuarios;

    private LanraTra_2 midlet;
    private ayuda AYUDA;
    private Command volver;
    private Command aceptar;

    static String [] Tlistanegra = {"Lista Negra", "Black List", "Zerrenda Beltza"};
    static String [] Tvolver = {"Atrás", "Back", "Atzera"};
    static String [] Taceptar = {"Aceptar","Ok", "Onartu"};

    public pantallalistanegra (LanraTra_2 midlet){
    super ("", MULTIPLE);
    this.setTitle(Tlistanegra[LanraTra_2.getidioma()]);

    this.midlet = midlet;

    AYUDA = new ayuda();
    AYUDA.establecerayuda(Tlistanegra[LanraTra_2.getidioma()]);
    this.setTicker(AYUDA);

    volver = new Command(Tvolver[LanraTra_2.getidioma()], Command.BACK ,0);
    aceptar = new Command(Taceptar[LanraTra_2.getidioma()],Command.OK,0);
        this.addCommand(volver);
        this.addCommand(aceptar);
        this.setCommandListener(this);

    añadirListaUsuarios();
    }


    public synchronized void commandAction(Command comandos, Displayable displayable) {

        if (comandos == volver){
        midlet.verStandby();
        }

        if (comandos == aceptar){
            actualizarListaNegraUsuario();
            midlet.verStandby();
        }

    }


private void añadirListaUsuarios (){
        
    RMScertificados objetoRMS = new RMScertificados();
    Vector vectorTotalUsuarios = objetoRMS.obtenerListaCertificados();

    // One certificado is reused, refilled from each record's bytes by setCertificado.
    certificado certificadoActual = new certificado();

    // entry 0 of the store is skipped, so list index is k-1
    if (vectorTotalUsuarios != null && vectorTotalUsuarios.size()>1){
        for (int k=1; k<vectorTotalUsuarios.size();k++){

                                certificadoActual.setCertificado((byte[]) vectorTotalUsuarios.elementAt(k));
                                this.append(certificadoActual.Nombreusuario, null);

                                if(certificadoActual.esListaNegra()){
                                    // Example: if store entries 1 and 3 are blacklisted, rows 0
                                    // and 2 are ticked.
                                    this.setSelectedIndex(k-1, true);

                                }


                                }
        

    }

    else{
        // With no store or only entry 0, a placeholder row is shown. The update loop then runs
        // zero times, so the placeholder never touches a certificate.
        this.append("Lista Vacia", null);
    }
}


 public void actualizarListaNegraUsuario(){

        RMScertificados objetoRMS = new RMScertificados();
        Vector vectorTotalUsuarios = objetoRMS.obtenerListaCertificados();

        certificado certificadoActual = new certificado();

        // The null test sits in the loop condition, so a missing store makes the update a no-op.
        for (int k=1; vectorTotalUsuarios != null && k<vectorTotalUsuarios.size();k++){

            certificadoActual.setCertificado((byte[]) vectorTotalUsuarios.elementAt(k));

            // Ticked rows go onto the black list and unticked ones come off it, so every listed
            // certificate is rewritten on each accept.
            if (this.isSelected(k-1)){
                certificadoActual.MeterListaNegra();


            }

            else{
                certificadoActual.SacarListaNegra();

            }

        }

    }

    /**
     * MicroEmulator 2.0.1 scrolls a list to getSelectedIndex() when it shows it, and fails on the
     * -1 that a MULTIPLE list returns, which leaves the screen without its commands. Nothing here
     * reads the index of this list, so the view starts at the first row.
     */
    public int getSelectedIndex(){
        return 0;
    }

}
