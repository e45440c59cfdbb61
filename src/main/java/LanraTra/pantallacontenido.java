/*
 * Form where the user types the message body into a text field of up to 100 characters. Accept
 * prepares LanraTra_2.doc for recipient selection: it replaces the recipient arrays with new ones
 * sized to the number of stored certificates, resets their count, records origin 1, copies the
 * text and opens the recipient screen.
 */
package LanraTra;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class pantallacontenido extends Form implements
        CommandListener {

    static String[] TContenido = {"Contenido del Mensaje", "Message Content", "Mezuaren Edukia"};
    static String[] TtextContenido = {"Escribe aquí:", "Write here:", "Idatzi hemen:"};
    private LanraTra_2 midlet;
    private Command volver;
    private Command aceptar;
    private TextField contenido;
    private ayuda AYUDA;

    public pantallacontenido(LanraTra_2 mi) {

        super("");
        this.setTitle(TContenido[LanraTra_2.getidioma()]);
        this.midlet = mi;

        volver = new Command(TEXTO.Cvolver[LanraTra_2.getidioma()], Command.BACK, 0);
        this.addCommand(volver);
        aceptar = new Command(TEXTO.Caceptar[LanraTra_2.getidioma()], Command.OK, 0);
        this.addCommand(aceptar);

        // Maximum size 100 with ANY constraints, so any characters are accepted up to that length.
        contenido = new TextField(TtextContenido[LanraTra_2.getidioma()], "", 100, TextField.ANY);
        this.append(contenido);

        this.setCommandListener(this);

        AYUDA = new ayuda();
        AYUDA.establecerayuda(TContenido[LanraTra_2.getidioma()]);
        this.setTicker(AYUDA);

    }

    public void commandAction(Command c, Displayable s) {

        // Back drops the typed text without touching LanraTra_2.doc.
        if (c == volver) {
            midlet.verStandby();
        }

        if (c == aceptar) {

            RMScertificados usuarios = new RMScertificados();
            // Both recipient arrays are sized to the stored certificate count, which bounds how
            // many recipients the document can hold; earlier recipients are dropped because new
            // arrays replace the old ones.
            LanraTra_2.doc.Destinatario = new String[usuarios.numeroCertificados()];
            LanraTra_2.doc.IDdestinatario = new String[usuarios.numeroCertificados()];
            // The count starts at 0 for the new, empty arrays.
            LanraTra_2.doc.numeroDestinatarios = 0;

            // Origin 1 and the content are set before verDestinatario is called, so both are in
            // place when that screen is built.
            midlet.setOrigen(1);
            LanraTra_2.doc.Contenido = contenido.getString();

            midlet.verDestinatario();

        }

    }
}
