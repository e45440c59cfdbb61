package LanraTra;

import java.util.TimerTask;

//Tarea a ejecutar cuando finalice el tiempo del timer
public class RetornoBusquedaServicios extends TimerTask {

    private LanraTra_2 midlet;

    public RetornoBusquedaServicios(final LanraTra_2 midlet) {
        this.midlet = midlet;
    }

    public synchronized void run() {
        //DiscoveryListener -> serviceSearchCompleted(int transID, int respCode)
        LanraTra_2.GED.serviceSearchCompleted(0, 0);
        System.out.println("Busqueda de Servicios Terminada\n por Tiempo Excedido");
    } //run

} //RetornoBusquedaServicios
