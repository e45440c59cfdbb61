package LanraTra;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;

import com.intel.bluetooth.BlueCoveImpl;
import com.intel.bluetooth.EmulatorTestsHelper;

/**
 * Test helper: another Bluetooth device beside the phone in BlueCove's emulator, on a radio of its
 * own, that offers the phones' service or connects to it.
 */
public class Dispositivo {

	static final UUID SERVICIO = new UUID("999900001000800000805F9B34FB0000", false);

	private Object pila;
	private StreamConnectionNotifier servicio;
	/** The bytes of each connection made to its service. */
	public final Vector recibidos = new Vector();

	public Dispositivo() throws Exception {
		final Object[] p = new Object[1];
		EmulatorTestsHelper.runNewEmulatorStack(() -> {
			try {
				p[0] = BlueCoveImpl.getThreadBluetoothStackID();
				LocalDevice.getLocalDevice().setDiscoverable(DiscoveryAgent.GIAC);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}).join();
		pila = p[0];
	}

	/** Runs on this device's radio. */
	private <T> T en(Callable<T> accion) throws Exception {
		Object propia = BlueCoveImpl.getThreadBluetoothStackID();
		BlueCoveImpl.setThreadBluetoothStackID(pila);
		try {
			return accion.call();
		} finally {
			BlueCoveImpl.setThreadBluetoothStackID(propia);
		}
	}

	public String direccion() throws Exception {
		return en(() -> LocalDevice.getLocalDevice().getBluetoothAddress());
	}

	public String nombre() throws Exception {
		return en(() -> LocalDevice.getLocalDevice().getFriendlyName());
	}

	/** Offers the phones' service and keeps what each connection brings. */
	public void ofrecerServicio() throws Exception {
		servicio = en(() -> (StreamConnectionNotifier) Connector.open("btspp://localhost:" + SERVICIO + ";name=LanraTra"));
		Thread hilo = new Thread(() -> {
			BlueCoveImpl.setThreadBluetoothStackID(pila);
			try {
				while (true) {
					StreamConnection c = servicio.acceptAndOpen();
					InputStream is = c.openInputStream();
					ByteArrayOutputStream datos = new ByteArrayOutputStream();
					for (int b; (b = is.read()) != -1;) datos.write(b);
					is.close();
					c.close();
					recibidos.addElement(datos.toByteArray());
				}
			} catch (Exception cerrado) {
			}
		});
		hilo.setDaemon(true);
		hilo.start();
	}

	/** Waits up to these seconds for the n-th connection to its service. */
	public byte[] esperarRecibido(int n, int segundos) throws InterruptedException {
		for (int i = 0; i < segundos * 10 && recibidos.size() < n; i++) Thread.sleep(100);
		return recibidos.size() < n ? null : (byte[]) recibidos.elementAt(n - 1);
	}

	/** The URL of the phones' service on the device with this address, null when it offers none. */
	public String buscarServicio(String direccion) throws Exception {
		return en(() -> {
			final String[] url = new String[1];
			synchronized (url) {
				LocalDevice.getLocalDevice().getDiscoveryAgent().searchServices(null, new UUID[] {SERVICIO},
						new RemoteDevice(direccion) {}, new DiscoveryListener() {
					public void servicesDiscovered(int id, ServiceRecord[] servicios) {
						url[0] = servicios[0].getConnectionURL(ServiceRecord.NOAUTHENTICATE_NOENCRYPT, false);
					}

					public void serviceSearchCompleted(int id, int respuesta) {
						synchronized (url) {
							url.notify();
						}
					}

					public void deviceDiscovered(RemoteDevice d, DeviceClass c) {
					}

					public void inquiryCompleted(int respuesta) {
					}
				});
				url.wait(10000);
			}
			return url[0];
		});
	}

	/** Sends the bytes twice, each time giving the phone a while to keep them under this record id. */
	public void enviarDosVeces(String telefono, byte[] datos, String almacen, int id) throws Exception {
		for (int vez = 0; vez < 2; vez++) {
			enviar(telefono, datos);
			Telefono.esperarRegistro(almacen, id);
			Thread.sleep(1000);
		}
	}

	/** A message as a phone stores and sends it, from the author of this device to one user. */
	public byte[] mensaje(String autor, String contenido, String destinatario, String idDestinatario) throws Exception {
		documento d = new documento();
		d.Tipo = documento.FORO;
		d.EstadoEnvio = documento.ENVIADOPENDIENTE;
		d.EstadoLectura = documento.LEIDO;
		d.NombreSuscriptor = autor;
		d.IDsuscriptor = direccion();
		d.Fecha = System.currentTimeMillis();
		d.stringFecha = "1/1/2027";
		d.numeroDestinatarios = 1;
		d.Destinatario = new String[] {destinatario};
		d.IDdestinatario = new String[] {idDestinatario};
		d.Contenido = contenido;
		d.setByteDoc();
		return d.getByteDoc();
	}

	/** Sends these bytes over one connection to the phone's service, as BTclient does. */
	public void enviar(String telefono, byte[] datos) throws Exception {
		String url = buscarServicio(telefono);
		en(() -> {
			StreamConnection c = (StreamConnection) Connector.open(url);
			OutputStream os = c.openOutputStream();
			os.write(datos);
			os.close();
			c.close();
			return null;
		});
	}
}
