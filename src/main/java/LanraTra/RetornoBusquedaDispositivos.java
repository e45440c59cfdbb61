package LanraTra;

import java.util.TimerTask;

//Cuando el tiempo de busqueda de dispositivos de alcace se agote.
public class RetornoBusquedaDispositivos extends TimerTask {

    private LanraTra_2 midlet;

    public RetornoBusquedaDispositivos(final LanraTra_2 midlet) {
        this.midlet = midlet;
    }

    public synchronized void run() {
        //DiscoveryListener -> inquiryCompleted
        LanraTra_2.GED.inquiryCompleted(0);
        System.out.println("Busqueda de Dispositivos Terminada\n por Tiempo Excedido");
    } //run

} //RetornoBusquedaDispositivos
