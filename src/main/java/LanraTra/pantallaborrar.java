/*
 * When the midlet reports no permission, the constructor first records the localised delete title
 * with setProcedencia. It then sets its own title and timeout, asks RMSdocumentos to delete the
 * document and hands the outcome alert to the display; the constructor never puts this object
 * itself on screen.
 */
package LanraTra;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

/**
 * Deletes LanraTra_2.doc as soon as it is constructed. The result is shown through
 * pantallaalerta 201 or 202, followed by standby.
 */
public class pantallaborrar extends Alert {

    private String[] Tborrado = {"El Documento se ha borrado correctamente",
        "Document Deleted",
        "Dokumentu ezabatuta"};
    private String[] Tnoborrado = {"El documento no ha sido borrado",
        "Document undeleted",
        "Dokumentu ezabatu gabe"};
    /**
     * Static; the same localised text is also passed to setProcedencia as the origin label.
     */
    static String[] Tborrar = {"Borrar Documento",
        "Delete Document",
        "Ezabatu Dokumentua"};
    private LanraTra_2 midlet;
    private String texto;

    public pantallaborrar(LanraTra_2 mi) {

        super("", "", null, AlertType.INFO);

        if (!mi.getPermiso()) {
            mi.setProcedencia(Tborrar[LanraTra_2.getidioma()]);
        }
        this.setTitle(Tborrar[LanraTra_2.getidioma()]);
        this.setTimeout(Alert.FOREVER);
        midlet = mi;

        
        RMSdocumentos record = new RMSdocumentos();

        // borrarDocumento returning true selects code 201 and false selects 202; either alert is
        // followed by standby once dismissed.
        if (record.borrarDocumento(LanraTra_2.doc)) {
            pantallaalerta alerta = new pantallaalerta(201);
            LanraTra_2.pantalla.setCurrent(alerta, midlet.verStandby());
        } else {
            pantallaalerta alerta = new pantallaalerta(202);
            LanraTra_2.pantalla.setCurrent(alerta, midlet.verStandby());
        }

    }
}
