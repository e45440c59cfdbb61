/*
 * Shows a status alert whose text is picked by a numeric result code and the language index
 * returned by LanraTra_2.getidioma(). The constructor stores the code, takes the title from
 * TPalerta, sets an unlimited timeout and then calls setError, which fills one message per
 * language for that code and keeps the entry for the current language. Other screens build it and
 * pass it to LanraTra_2.pantalla.setCurrent, often together with the screen to show once it is
 * dismissed.
 */
package LanraTra;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

/**
 * Alert showing a status message chosen by numeric code, in the language index from
 * LanraTra_2.getidioma(). It stays up until the user dismisses it.
 */
public class pantallaalerta extends Alert {

    /**
     * Title per language, indexed the same way as the messages, so it needs an entry for every
     * value getidioma() can return; the three entries cover indices 0 to 2.
     */
    String[] TPalerta = {"", "", ""};
    private int error;

    public pantallaalerta(int error) {
        super("", "", null, AlertType.INFO);
        this.setTitle(TPalerta[LanraTra_2.getidioma()]);
        // The code must be stored before setError runs, because setError switches on this field.
        this.error = error;
        this.setTimeout(Alert.FOREVER);
        setError();
    }

    public void setError() {

        // Slot 0 holds the Spanish text, slot 1 the English text and slot 2 the Basque text, the
        // same order the other screens' language arrays use.
        String[] errores = new String[]{"", "", ""};

        // 101 and 201 report success and 102 and 202 report the matching RMS failure; 3xx codes
        // are Bluetooth errors, 4xx codes beta limits and 500 a failed exit.
        switch (error) {
            case 101:
                errores[0] = "Mensaje creado con éxito";
                errores[1] = "Message succesfully created";
                errores[2] = "Mezua ondo sortuta";
                break;
            case 102:
                errores[0] = "Error al crear Mensaje.Fallo RMS";
                errores[1] = "Error creating Message.RMS Failed";
                errores[2] = "Errua Mezua sortzen.RMS-ko errua";
                break;
            case 201:
                errores[0] = "Mensaje borrado con éxito";
                errores[1] = "Message succesfully deleted";
                errores[2] = "Mezua ondo ezabatuta";
                break;
            case 202:
                errores[0] = "Error al borrar Mensaje.Fallo RMS";
                errores[1] = "Error deleting Message.RMS Failed";
                errores[2] = "Errua Mezua ezabatzen.RMS-ko errua";
                break;
            case 301:
                errores[0] = "Error al enviar Certificado.Fallo de Conexiones Bluetooth";
                errores[1] = "Error sending Certificate.Bluetooth Conections Failed";
                errores[2] = "Errua Zertifikatua bidaltzen.Bluetooth Konexioak Erratu dute";
                break;
            case 302:
                errores[0] = "Error de Conectividad.Servicios Bluetooth desactivados";
                errores[1] = "Conectivity Error.Bluetooth Services deactivated";
                errores[2] = "Konektibitateko Errua.Bluetooth serbitzuak itxita";
                break;
            case 401:
                errores[0] = "Has alcanzado el límite de máximo de Usuarios de la Beta.Borra uno o más Usuarios para poder crear nuevos";
                errores[1] = "Beta limit for Users reached. Delete one or more Users to create new ones";
                errores[2] = "Beta-ko Erabiltzaileen mugara heldu zara.Ezabatu Erabiltzaile bat edo gehiago Erabiltzaile berriak sortzeko ";
                break;
            case 402:
                errores[0] = "Has alcanzado el límite de máximo de Mensajes de la Beta.Borra uno o más Mensajes para poder crear nuevos";
                errores[1] = "Beta limit for Messages reached. Delete one or more Messages to create new ones";
                errores[2] = "Beta-ko Mezuen mugara heldu zara.Ezabatu Mezu bat edo gehiago berriak sortzeko ";
                break;
            case 500:
                errores[0] = "Error al Salir de la aplicación. Fallo de Bluetooth";
                errores[1] = "Error exiting application. Bluetooth failed";
                errores[2] = "Errua aplikaziotik irteten. Bluetooth errua";
                break;
            // Any other code, including 0 or a negative value, gets the generic application error.
            default:
                errores[0] = "Error de aplicación";
                errores[1] = "Application Error";
                errores[2] = "Aplikazio Errua";
                break;
        }
        
        // For example, new pantallaalerta(202) with language index 1 shows "Error deleting
        // Message.RMS Failed".
        this.setString(errores[LanraTra_2.getidioma()]);
    }
}
