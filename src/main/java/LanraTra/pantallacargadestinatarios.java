/*
 * Progress screen shown while users are looked up: a logo and a non-interactive gauge that a Timer
 * advances by one step every 200 ms. The constructor builds the gauge, starts the timer, then
 * appends the logo and gauge. The DownloadTimer task only touches the gauge and stops itself and
 * the Timer once the gauge is full; the gauge is public, so its value can also be changed from
 * outside.
 */
package LanraTra;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;

public class pantallacargadestinatarios extends Form {

    private LanraTra_2 midlet;
    private Command aceptar;
    private Command salir;
    public Gauge gProgreso;
    private Timer tm;
    private DownloadTimer tt;
    private ayuda AYUDA;
    static String[] Tcargadestinatarios = {"Buscando Usuarios", "Finding Users", "Erabiltzaileak bilatzen"};
    private Image logo;
    private ImageItem itemlogo;

    public pantallacargadestinatarios(LanraTra_2 mi) {
        super("");

        this.setTitle(Tcargadestinatarios[LanraTra_2.getidioma()]);
        this.midlet = mi;

        AYUDA = new ayuda();
        AYUDA.establecerayuda(Tcargadestinatarios[LanraTra_2.getidioma()]);
        this.setTicker(AYUDA);

        try {
            logo = Image.createImage("/logomarcaex50.PNG");
            itemlogo = new ImageItem(null, logo, ImageItem.LAYOUT_CENTER, "Exchange!");
        } catch (Exception e) {
            System.out.println("Error de imágenes en carga destinatarios " + e);
        }

        // Range 0 to 100 starting at 1, so filling it takes 99 ticks, about 19.8 seconds at 200 ms
        // per tick, and one more tick cancels the timer.
        gProgreso = new Gauge(null, false, 100, 1);
        tm = new Timer();
        tt = new DownloadTimer(this);


        // The first tick runs immediately; fixed-rate scheduling keeps the 200 ms pace relative to
        // the start, so delayed ticks are run in quick succession.
        tm.scheduleAtFixedRate(tt, 0L, 200L);


        this.append(itemlogo);
        this.append(gProgreso);
    }

    // Advances the progress gauge one step per tick until it is full
    private static class DownloadTimer extends
            TimerTask {

        /**
         * The task is a static nested class, so it reaches the gauge and the Timer only through
         * this reference.
         */
        private final pantallacargadestinatarios owner;

        private DownloadTimer(final pantallacargadestinatarios owner) {
            this.owner = owner;
        }

        public final void run() {
            // Runs on the Timer thread. At the maximum the task and tm, with its thread, are
            // cancelled.
            if (owner.gProgreso.getValue() < owner.gProgreso.getMaxValue()) {
                owner.gProgreso.setValue(owner.gProgreso.getValue() + 1);
            } else {
                cancel();
                owner.tm.cancel();
            }
        }        
       
    }
}
