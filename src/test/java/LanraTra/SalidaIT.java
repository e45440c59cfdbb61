/*
 * Checks the sending timer and exit on a phone with beto beside it; the two methods run in name
 * order.
 */
package LanraTra;

import static LanraTra.Telefono.*;
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SalidaIT {

	static Dispositivo beto;

	@BeforeClass
	public static void telefonoConBetoAlLado() throws Exception {
		registrar(0, "ana");
		beto = new Dispositivo();
		beto.ofrecerServicio();
	}

	@Test
	public void a_sinMensajesUnaRondaNoEnviaNadaYProgramaLaSiguiente() throws Exception {
		// Read through the MIDlet's class loader. After eight seconds with no messages, nothing
		// has reached beto and a new timer object is in place, so the round scheduled the next
		// one.
		Object primera = estatico("LanraTra_2", "BTtemporiador");
		Thread.sleep(8000);
		assertTrue(beto.recibidos.isEmpty());
		Object siguiente = estatico("LanraTra_2", "BTtemporiador");
		assertNotNull(siguiente);
		assertNotSame(primera, siguiente);
	}

	@Test
	public void b_salirCierraBluetoothYBorraElLog() throws Exception {
		String telefono = new certificado(registros("Certificados")[1]).IDusuario;
		// Before exit beto finds the phone's service, and afterwards the search returns null and
		// the log record is empty.
		assertNotNull(beto.buscarServicio(telefono));
		pulsar("Salir");
		esperar("Launcher");
		assertNull(beto.buscarServicio(telefono));
		assertEquals("", new DataInputStream(new ByteArrayInputStream(registros("Log")[1])).readUTF());
	}
}
