/*
 * Timer task that, each time it fires, clears the permission flag by calling
 * LanraTra_2.setPermiso(false).
 */
package LanraTra;

import java.util.TimerTask;

public class controlpermiso extends TimerTask {

    public final void run() {
        LanraTra_2.setPermiso(false);
    }
}
