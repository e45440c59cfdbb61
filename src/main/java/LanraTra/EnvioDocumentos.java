package LanraTra;

import java.util.TimerTask;

/**
 * Una ronda de envio de documentos, programada en LanraTra_2.BTtemporiador:
 * busca los dispositivos cercanos y envia un documento a uno de ellos.
 * Cada ronda programa la siguiente.
 */
public class EnvioDocumentos extends TimerTask {

	public void run() {
		// true envio documento; false envio certificado
		GestionEnvioDocumentos.controlEnvio=true;
		LanraTra_2.GED.initGestionEnvioDocumentos();
		LanraTra_2.GED.buscardispositivos();
	}
}
