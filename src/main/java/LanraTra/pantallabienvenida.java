/*
 * Welcome and login-result alert. For code 0 only, the constructor clears the log and either
 * initialises or loads the stored options; it then sets the title, logo and message. The alert
 * does not show itself: mostrarBienvenida must be called afterwards, and for code 0 it creates the
 * document manager, schedules an EnvioDocumentos task, starts the Bluetooth thread and queues
 * standby behind the alert; for code 4 it closes the midlet, and for any other code it queues
 * login.
 */
package LanraTra;

import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Image;

/**
 * Start-up and login-result alert. Both its text and the screen that follows depend on
 * LanraTra_2.getError().
 */
public class pantallabienvenida extends Alert {

    private String[] Tbienvenida = {"Bienvenido a Exchange!", "Welcome to Exchange!", "Ongi Etorri Exchange!"};
    private LanraTra_2 midlet;
    /**
     * Keeps its initial value for codes outside 0 to 4, because the switch in establecermensaje
     * has no default.
     */
    private String texto = "";
    private Image imagenbienvenida;

    public pantallabienvenida(LanraTra_2 mi) {
        super("", null, null, AlertType.INFO);

        if (LanraTra_2.getError() == 0) {
            cargaropciones();
        }
        this.setTitle(Tbienvenida[LanraTra_2.getidioma()]);
        this.midlet = mi;
        this.setTimeout(Alert.FOREVER);
        // A missing logo is ignored, leaving imagenbienvenida null; setImage(null) then shows the
        // alert without an image.
        try {
            imagenbienvenida = Image.createImage("/logomarca.PNG");
        } catch (Exception e) {
        }
        this.setImage(imagenbienvenida);
        establecermensaje();
    }

    private void establecermensaje() {

        String[] alerta;
        
        switch(LanraTra_2.getError()){

            case 0:
                alerta = new String[]{"Exchange! 1.0 \ndesarrollado por \nLanraTra.net", "Exchange! 1.0 \ndeveloped by por \nLanraTra.net", "Exchange! 1.0 \nLanraTra.net eginda"};
                texto = alerta[LanraTra_2.getidioma()];
                break;
            case 1:
                alerta = new String[]{"Error de Contraseña\nContraseña y Confirmación distintos", "Password Error\nPassword and Confirmation did not match", "Pasahitzeko Akatsa\nPasahitza eta Baieztapena\n ez ziren berdinak."};
                texto = alerta[LanraTra_2.getidioma()];
                break;
            case 2:
                alerta = new String[]{"Error en formato de Contraseña\nLa Contraseña debe contener al menos 7 caracteres", "Password format error.\nPassword must be at least 7 characters long", "Pasahitzeko formatuaren akatsa.\nPasahitza 7 karaktere edo gehiago izan behar du."};
                texto = alerta[LanraTra_2.getidioma()];
                break;
            case 3:
                alerta = new String[]{"Login incorrecto", "Login error", "Login okerra"};
                texto = alerta[LanraTra_2.getidioma()];
                break;
            case 4:
                alerta = new String[]{"Login incorrecto.\nUsuario no identificado.\nLa aplicación se cerrará automáticamente", "Login error\nUnidentified User.\nApplication will shut down automatically", "Login akatsa.\nDesezagun Erabiltzailea.\nAplikazioa itziko da automatikoki."};
                texto = alerta[LanraTra_2.getidioma()];
                break;
        }

        this.setString(texto);

    }

    public void mostrarBienvenida() {
        
        switch (LanraTra_2.getError()) {
            case 0:
                // GED is assigned before the EnvioDocumentos task is scheduled, so it is already
                // set when that task runs 5000 ms later.
                LanraTra_2.GED = new GestionEnvioDocumentos(midlet);
                EnvioDocumentos ED = new EnvioDocumentos();
                LanraTra_2.BTtemporiador = new Timer();
                // schedule with a single delay runs the task once, 5 seconds after this call, not
                // repeatedly.
                LanraTra_2.BTtemporiador.schedule(ED, 5000);
                LanraTra_2.BTs.lanzarThread();

                // The alert has no timeout, so standby appears only after the user dismisses it.
                LanraTra_2.pantalla.setCurrent(this, midlet.verStandby());
                break;

            case 4:

                // If destroyApp or notifyDestroyed throws, the application stays open and alert
                // 500 reports the failed exit instead.
                try {
                    midlet.destroyApp(true);
                    midlet.notifyDestroyed();

                } catch (Exception e) {
                    pantallaalerta alerta = new pantallaalerta(500);
                    LanraTra_2.pantalla.setCurrent(alerta);
                }
                break;
            default:
                // Codes 1 to 3, and any other code besides 0 and 4, show the alert and then return
                // to the login screen.
                LanraTra_2.pantalla.setCurrent(this, midlet.verLogin());
                break;

        }
        
    }

    private void cargaropciones() {

        try {
            RMSlog log = new RMSlog();

            // The log is emptied each time this alert is built with code 0.
            log.borrarLog();

            RMSlogin opciones = new RMSlogin();

            // A first run goes through iniciar and later runs through cargarconfiguracion; an
            // exception from either is written with setlog and the welcome alert is still built.
            if (!opciones.iniciado()) {
                opciones.iniciar();
            }else
            {
                opciones.cargarconfiguracion();
            }

        } catch (Exception e) {
            LanraTra_2.setlog("pantallaBienvenida cargarOpciones " + e + "\n");
        }
    }
}
