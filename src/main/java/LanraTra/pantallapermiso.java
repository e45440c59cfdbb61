/*
 * Asks again for the user password once the operation access time has run out, then grants access
 * for midlet.getTiempo() minutes. Accepting checks the password with RMSlogin and replaces the
 * password field and the first two commands with a single continue command. It then shows a
 * success or error message with a matching ticker. Continue returns to the screen named by the
 * MIDlet's procedencia when permission is held, or to standby otherwise. On that path it also
 * schedules the controlpermiso task on this screen's Timer to fire when the time runs out.
 */
package LanraTra;

import java.util.Timer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public class pantallapermiso extends Form implements CommandListener{

    private String [] Tmensaje = {"Tiempo de Acceso a Operaciones sobrepasado.\nIntroduzca Contraseña para reactivar Permiso.", "Operation Access Time Exceeded.\nEnter Password to reset Permission.", "Eragiketetarako Sarbide Denbora gaindituta.\nSartu Pasahitza Baimena berriz aktibatzeko."};
    private String [] Tmensajeerror = {"Contraseña Incorrecta.\nAcceso a Operación denegado.", "Incorrect Password.\nOperation Access denied.", "Pasahitz Okerra.\nEragiketarako Sarbidea ukatuta."};
    private String [] Tmensajecorrecto1 = {"Contraseña Correcto.\nAcceso a Operaciones activado por ", "Correct Password.\nOperation Access granted for", "Pasahitz Zuzena.\nEragiketetarako Sarbidea aktibatuta "};
    private String [] Tmensajecorrecto2 = {" minutos", " minutes", " minutuz"};

    private String [] Tdestinatario = {"Seleccion de Destinatario","Select Adressee","Jasotzailearen Hautaketa"};

    public static String [] Tpermiso= {"Permiso de Acceso", "Permission Access", "Sarbide Baimena"};
    private String [] TdestinatarioInicial = {"Destinatario inicial","Original Adressee","Hasierako Jasotzailea"};
    private String [] Tcontenido = {"Contenido Nuevo Documento", "New Document Content", "Dokumentu Berriaren Edukia"};

    private LanraTra_2 midlet;

    private Command aceptar;
    private Command volver;
    private Command continuar;

    private StringItem mensaje;
    private TextField campopassword;
    private ayuda AYUDA;

    /**
     * Each screen instance owns one Timer and one controlpermiso task, and retorno is the only
     * place that schedules it.
     */
    private Timer tpermiso = new Timer();
    private controlpermiso cp = new controlpermiso();

    private String [] PLpass = {"Contraseña", "Password", "Pasahitza"};

    public pantallapermiso (LanraTra_2 midlet){
    super ("");
    this.setTitle(Tpermiso[LanraTra_2.getidioma()]);

    this.midlet = midlet;

    AYUDA = new ayuda();
    AYUDA.establecerayuda(Tpermiso[LanraTra_2.getidioma()]);
    this.setTicker(AYUDA);

    aceptar = new Command(TEXTO.Caceptar[LanraTra_2.getidioma()],Command.OK,0);
    volver = new Command (TEXTO.Cvolver[LanraTra_2.getidioma()], Command.EXIT,0);
    continuar = new Command (TEXTO.Ccontinuar[LanraTra_2.getidioma()], Command.OK, 0);
    this.addCommand(aceptar);
    this.addCommand(volver);

    mensaje = new StringItem("",Tmensaje[LanraTra_2.getidioma()]);
    campopassword = new TextField(PLpass[LanraTra_2.getidioma()],null, 10, TextField.PASSWORD);
    // The password field is appended first so that actualizarPantalla can remove it as item 0,
    // leaving the message as the only item.
    this.append(campopassword);
    this.append(mensaje);

    this.setCommandListener(this);
    }

    public void commandAction(Command comandos,Displayable displayable) {

        if (comandos == volver){  
           midlet.verStandby();
        }
        if (comandos == aceptar){

        // The field is removed from the form before its text is read. The TextField object still
        // holds the typed string, so the check below still sees it.
        actualizarPantalla();

        if (new RMSlogin().permisoCorrecto(campopassword.getString())){
            mensaje.setText(Tmensajecorrecto1[LanraTra_2.getidioma()]+midlet.getTiempo()+Tmensajecorrecto2[LanraTra_2.getidioma()]);
            actualizarayudacorrecto();
            // Only this branch sets the permission; a wrong password leaves it untouched.
            LanraTra_2.setPermiso(true);
        }

        else{
            mensaje.setText(Tmensajeerror[LanraTra_2.getidioma()]);
            actualizarayudaincorrecto();
        }
        
        }

        if (comandos == continuar){
            retorno();
        }

    }

    private void retorno(){

        if (!midlet.getPermiso()){
            midlet.verStandby();
        }

        else {

        // procedencia is compared exactly against screen titles in the current language. An
        // unmatched value is printed and leads to standby.
        if (midlet.getProcedencia().compareTo(Tcontenido[LanraTra_2.getidioma()])==0){
            midlet.verContenido();
        } else if (midlet.getProcedencia().compareTo(pantallaconfirmar.Tconfirmar[LanraTra_2.getidioma()])==0){
            midlet.verConfirmar();
        } else if (midlet.getProcedencia().compareTo(Tdestinatario[LanraTra_2.getidioma()])==0){
            midlet.verDestinatario();
        } else {
            System.out.println("Procedencia "+midlet.getProcedencia()+"\n");
            midlet.verStandby();
        }
        
        // the permission expires after the configured number of minutes
        if (midlet.getTiempo()!=0){

            // getTiempo is in minutes. For example, 5 schedules the task 300000 ms later, and a
            // time of 0 schedules nothing.
            tpermiso.schedule(cp,midlet.getTiempo()*60000);
            }
        }
                
    }

    private void actualizarayudacorrecto(){

        String[] textoAyuda = {"Para modificar el Tiempo de Restricción para Operaciones acuda a Menú-Configuración-Tiempo de Permiso." , "To modify Operation Access Time go to Menu-Config-Permission Time.", "Eragiketetarako Sarbide Denbora aldatzeko joan Menua-Konfigurazioa-Baimen Denbora atalera."};
        AYUDA.setString(textoAyuda[LanraTra_2.getidioma()]);

    }

    private void actualizarayudaincorrecto(){

        String[] textoAyuda = {"Asegurése de introducir su Contraseña de Usuario correctamente." , "Make sure you introduced the User Password correctly.", "Ziurtatu Erabiltzailearen Pasahitza ondo sartu duzula."};
            AYUDA.setString(textoAyuda[LanraTra_2.getidioma()]);
    }

    private void actualizarPantalla(){
     
        // After this the form offers only continuar, so a second password attempt needs the screen
        // to be built again.
        this.delete(0);
        this.removeCommand(volver);
        this.removeCommand(aceptar);
        this.addCommand(continuar);
        
    }
}
