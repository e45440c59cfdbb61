/*
 * Confirmation form for deleting the current document. configurarpantalla writes the prompt from
 * LanraTra_2.doc; accept deletes that document through RMSdocumentos and reports the result with
 * alert 201 or 202 before standby, while cancel leaves the form only when the midlet's origin is
 * 4.
 */
package LanraTra;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class pantallaconfirmar extends Form implements
        CommandListener {

    private String[] Tpresentar1 = {"¿Desea presentar el documento\n", "Present Document\n", "Erakutsi nahi duzu\n"};
    private String[] Tpresentar2 = {"\nal destinatario\n", "to\n", "jasotzaile honentzat\n"};
    private String[] Tenviar1 = {"¿Desea enviar el documento\n", "Send Document\n", "Bidali nahi duzu\n"};
    private String[] Tborrar = {"¿Desea Borrar el documento\n", "Delete Document\n", "Ezabatu nahi duzu\n"};
    public static String[] Tconfirmar = {"Pantalla de Confirmacion", "Confirmation Screen", "Baieztapeneko pantaila"};
    private LanraTra_2 midlet;
    private StringItem mensaje;
    private Command aceptar;
    private Command cancelar;
    private ayuda AYUDA;

    public pantallaconfirmar(LanraTra_2 mi) {
        super("");

        this.setTitle(Tconfirmar[LanraTra_2.getidioma()]);
        this.midlet = mi;

        // Starts empty; its text is filled in by configurarpantalla.
        mensaje = new StringItem("", "");
        this.append(mensaje);


        aceptar = new Command(TEXTO.Caceptar[LanraTra_2.getidioma()], Command.OK, 0);
        cancelar = new Command(TEXTO.Ccancelar[LanraTra_2.getidioma()], Command.CANCEL, 0);
        this.addCommand(aceptar);
        this.addCommand(cancelar);
        this.setCommandListener(this);

        AYUDA = new ayuda();
        AYUDA.establecerayuda(Tconfirmar[LanraTra_2.getidioma()]);
        this.setTicker(AYUDA);

    }

    public void commandAction(Command c, Displayable s) {

        // Accept deletes LanraTra_2.doc, then shows alert 201 or 202 followed by standby.
        if (c == aceptar) {

            RMSdocumentos record = new RMSdocumentos();

            // The boolean from borrarDocumento alone chooses between the two alert codes.
            if (record.borrarDocumento(LanraTra_2.doc)) {
                pantallaalerta alerta = new pantallaalerta(201);
                LanraTra_2.pantalla.setCurrent(alerta, midlet.verStandby());
            } else {

                pantallaalerta alerta = new pantallaalerta(202);
                LanraTra_2.pantalla.setCurrent(alerta, midlet.verStandby());
            }


        } else if (c == cancelar) {

            // For any origin other than 4, cancel does nothing and the form stays on screen.
            if (midlet.getOrigen() == 4) {
                midlet.verStandby();
            }
        }

    }

    /**
     * Call after LanraTra_2.doc is set and before showing the form, since the prompt is built
     * from doc.stringDocumento in the current language.
     */
    synchronized void configurarpantalla() {


        // The prompt is the localised delete question followed directly by the document's own
        // text; each question ends with a newline that separates the two.
        mensaje.setText(Tborrar[LanraTra_2.getidioma()] + LanraTra_2.doc.stringDocumento);

    }
}
