/*
 * Builds the login form and picks its mode from the stored state. When RMSlogin has no stored
 * password, a third confirmation field is added so a new password can be set; otherwise the stored
 * user name is prefilled and the password cleared. On accept, the item count tells the modes
 * apart: two items check the entered credentials against the store, while three pass all three
 * strings to password for its restriction checks. Both branches then move to the welcome screen,
 * and exit closes the MIDlet.
 */
package LanraTra;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class pantallalogin extends Form implements CommandListener {

    private LanraTra_2 midlet;
    private Command aceptar;
    private Command salir;
    
    private TextField campousuario;
    private TextField campopassword;
    private TextField campoconfirmacion;

    private ayuda AYUDA;
    /**
     * Item count of the login-only mode; the set-password mode has one more.
     */
    private final int NUMEROITEMS = 2;

    static String [] Tlogin = {"Login Exchange!", "Login Exchange!", "Login Exchange!"};
    private String [] Tusuario = {"Usuario", "User", "Erabiltzailea"};
    private String [] Tpass = {"Contraseña", "Password", "Pasahitza"};
    private String [] Tconfirmar = {"Confirmar Contraseña", "Confirm Password", "Pasahitza Baieztatu"};

    public pantallalogin (LanraTra_2 midlet){

        super ("");
        this.setTitle(Tlogin[LanraTra_2.getidioma()]);

        this.midlet = midlet;

        AYUDA = new ayuda();
        AYUDA.establecerayuda(Tlogin[LanraTra_2.getidioma()]);
        this.setTicker(AYUDA);

        aceptar = new Command(TEXTO.Caceptar[LanraTra_2.getidioma()],Command.OK,0);
        salir = new Command (TEXTO.Csalir[LanraTra_2.getidioma()], Command.EXIT, 0);
        
        this.addCommand(aceptar);
        this.addCommand(salir);
        
        // Each field accepts at most 10 characters.
        campousuario = new TextField(Tusuario[LanraTra_2.getidioma()],null, 10, TextField.ANY);
        campopassword = new TextField(Tpass[LanraTra_2.getidioma()],null, 10, TextField.PASSWORD);

        this.append(campousuario);
        this.append(campopassword);

        this.setCommandListener(this);

        // Must run after both fields are appended, as it either appends the confirmation field
        // third or fills the two existing ones.
        configurarpantalla();
       
    }


    public void commandAction(Command comandos, Displayable displayable) {

        if (comandos == salir){
           try{midlet.destroyApp(true);
            midlet.notifyDestroyed();}
                catch(Exception ex){pantallaalerta alerta = new pantallaalerta(500);
                                     LanraTra_2.pantalla.setCurrent(alerta);}
        }

        if (comandos == aceptar){

        if (this.size()==NUMEROITEMS){
            new RMSlogin().verificarPass(campousuario.getString(), campopassword.getString());}
        else{
            // campoconfirmacion is only created in the three-item mode, which is the only time
            // this branch runs.
            password loginpass = new password(campousuario.getString(), campopassword.getString(), campoconfirmacion.getString());
            loginpass.comprobarrestricciones();}

        midlet.verBienvenida();
        }
        
    }

    private void configurarpantalla (){

        RMSlogin objetoRMS = new RMSlogin ();
        if (!objetoRMS.existeRMSPass()){
            campoconfirmacion = new TextField(Tconfirmar[LanraTra_2.getidioma()],null, 10, TextField.PASSWORD);
            this.append(campoconfirmacion);
            }
        else{
             campousuario.setString(objetoRMS.getNombreUsuario());
             campopassword.setString("");
        }
    }
}
