package LanraTra;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;

/**
 * Servidor Bluetooth: ofrece el servicio que busca GestionEnvioDocumentos y guarda
 * los certificados y documentos que otros telefonos envian con BTclient.enviardocumentoBT.
 */
public class BTserver implements Runnable {

	private static final String ServicioBT = "btspp://localhost:999900001000800000805F9B34FB0000";

	// Hilo del servidor. LanraTra_2.destroyApp lo pone a null y cierra scn.
	public static Thread BThilo = null;

	public StreamConnectionNotifier scn = null;
	public StreamConnection sc = null;
	// Dispositivo de la conexion que se esta atendiendo
	public RemoteDevice rd = null;

	private LanraTra_2 midlet;

	public BTserver(LanraTra_2 midlet) {
		this.midlet = midlet;
	}

	public void lanzarThread() {
		BThilo = new Thread(this);
		BThilo.start();
	}

	/**
	 * Atiende una conexion tras otra mientras BThilo exista. Cada conexion trae un mensaje
	 * y el emisor la cierra.
	 */
	public void run() {
		try {
			LocalDevice.getLocalDevice().setDiscoverable(DiscoveryAgent.GIAC);
			scn = (StreamConnectionNotifier) Connector.open(ServicioBT);
			while (BThilo != null) {
				sc = scn.acceptAndOpen();
				DataInputStream dis = sc.openDataInputStream();
				try {
					rd = RemoteDevice.getRemoteDevice(sc);
					recibir(dis);
				} catch (Exception e) {
					LanraTra_2.setlog("BTserver recibir " + e + "\n");
				}
				dis.close();
				sc.close();
				sc = null;
			}
		} catch (Exception e) {
			LanraTra_2.setlog("BTserver run " + e + "\n");
		}
	}

	/**
	 * El mensaje empieza con el ID y el tipo; el tipo CERTIFICADO es un certificado y
	 * cualquier otro un documento.
	 */
	private void recibir(DataInputStream dis) throws IOException {
		int id = dis.readInt();
		int tipo = dis.readInt();
		if (tipo == documento.CERTIFICADO) {
			RMScertificados certificados = new RMScertificados();
			certificado cert = new certificado(dis);
			if (!certificados.existeCertificado(cert)) {
				// El certificado se busca y se reescribe por su IDRMS
				cert.setIDRMS(certificados.getProximoIDRMS());
				cert.actualizarByte();
				certificados.guardarCertificado(cert);
			}
		} else {
			documento doc = new documento();
			doc.setIDdocumento(id);
			doc.Tipo = tipo;
			doc.completarvariables(dis);
			if (documentoGuardado(doc)) return;
			if (doc.igualIDADestinatario(LanraTra_2.IDUSUARIO)) {
				// Mensaje para este telefono: su ID es el registro que va a ocupar
				doc.setIDdocumento();
				new RMSdocumentos().guardardocumentoRMS(doc);
			} else {
				// Mensaje para otros: se porta para enviarlo en las siguientes rondas
				doc.setByteDoc();
				new RMSportados().GuardarDocRMSPortados(doc);
			}
		}
	}

	// Busca el documento entre los mensajes y los portados de todos los tipos
	private boolean documentoGuardado(documento doc) {
		Vector guardados = LanraTra_2.GED.unirVectores(new RMSdocumentos().obtenerVectorListaDocumentos(),
				new RMSportados().ObtenerVectorDocsPortados());
		documento guardado = new documento();
		for (int i = 0; i < guardados.size(); i++) {
			guardado.setDocumento((byte[]) guardados.elementAt(i));
			if (doc.compareTo(guardado)) return true;
		}
		return false;
	}
}
