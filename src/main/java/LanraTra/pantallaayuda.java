/*
 * Lets the user switch the scrolling help tickers on or off from an exclusive two-item list. The
 * constructor adds back and accept commands, loads the two item icons, fills the items with a
 * preselection and sets a ticker. On accept, the selected index both calls activarayuda or
 * desactivarayuda on the midlet and is stored through RMSlogin.guardarOpcionAyuda, after which
 * either command returns to the options screen.
 */
package LanraTra;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class pantallaayuda extends List implements CommandListener {

    /**
     * The show entry must be appended first (index 0) and the hide entry second (index 1), since
     * commandAction maps selected index 0 to activarayuda and 1 to desactivarayuda.
     */
    private String[] Tactayuda = {"Mostrar Ayuda", "Show Help", "Erakutsi Laguntza"};
    private String[] Tdesactayuda = {"Desactivar Ayuda", "Hide Help", "Eskutatu Laguntza"};
    static String[] Ttitulo = {"Seleccionar ayuda", "Select Help", "Hautatu Laguntza"};
    static String[] Tayuda = {"Activar/Desactivar ayuda deslizante.",
        "Enable/Disable help tickers.", "Ipini/Kendu laguntzazko mezuak."};
    private LanraTra_2 midlet;
    private Command volver;
    private Command aceptar;
    private ayuda AYUDA;
    private Image[] imagenesayuda;

    public pantallaayuda(LanraTra_2 mi) {
        super("", List.EXCLUSIVE);
        this.setTitle(Ttitulo[LanraTra_2.getidioma()]);
        this.midlet = mi;

        volver = new Command(TEXTO.Cvolver[LanraTra_2.getidioma()], Command.BACK, 0);
        aceptar = new Command(TEXTO.Caceptar[LanraTra_2.getidioma()], Command.OK, 0);
        this.addCommand(volver);
        this.addCommand(aceptar);
        this.setCommandListener(this);

        // If either image fails to load the exception is only printed and that slot stays null;
        // List.append accepts a null image, so the item is then shown without an icon.
        imagenesayuda = new Image[2];
        try {
            imagenesayuda[0] = Image.createImage("/ayuda si.PNG");
            imagenesayuda[1] = Image.createImage("/ayuda no.PNG");
        } catch (Exception e) {
            System.out.println("Excepcion de imagenes ayuda " + e);

        }

        estableceritems();
        AYUDA = new ayuda();
        AYUDA.establecerayuda(Tayuda[LanraTra_2.getidioma()]);
        this.setTicker(AYUDA);

    }

    public void commandAction(Command c, Displayable d) {

        if (c == volver) {
            midlet.verOpciones();
        }

        if (c == aceptar) {
            
           RMSlogin opciones = new RMSlogin();

            // Index 0 turns help on and 1 turns it off; the same 0 or 1 is then saved, so the
            // stored option follows the list order.
            switch (this.getSelectedIndex()) {

                case 0:
                    midlet.activarayuda();
                    break;

                case 1:
                    midlet.desactivarayuda();
                    break;
            }
            
            opciones.guardarOpcionAyuda(this.getSelectedIndex());
            midlet.verOpciones();

        }

    }

    private void estableceritems() {

        this.append(Tactayuda[LanraTra_2.getidioma()], imagenesayuda[0]);
        this.append(Tdesactayuda[LanraTra_2.getidioma()], imagenesayuda[1]);

        AYUDA = new ayuda();
        AYUDA.establecerayuda(Tayuda[LanraTra_2.getidioma()]);
        this.setTicker(AYUDA);
        // Preselects index 0 when the ticker's text is the same String object as the current help
        // text, because == compares references here; otherwise index 1 is preselected.
        if (AYUDA.getString() == Tayuda[LanraTra_2.getidioma()]) {
            this.setSelectedIndex(0, true);

        } else {
            this.setSelectedIndex(1, true);
        }

    }
}
