/*
 * Checks that a sending round delivers a message written for a nearby user to that user's device.
 * The first connection Dispositivo records must decode to that message, with its author and the
 * device's address as recipient.
 */
package LanraTra;

import static LanraTra.Telefono.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class EnvioIT {

	@Test
	public void unaRondaEnviaElMensajeASuDestinatario() throws Exception {
		registrar(0, "ana");
		Dispositivo beto = new Dispositivo();
		beto.ofrecerServicio();
		guardarCertificado("beto", beto.direccion(), new int[0]);
		MensajesIT.escribirMensaje("hola beto");
		marcar("Usuarios", "beto");
		pulsar("Seleccionar");
		esperar("Mensaje creado con éxito");
		cerrarAlerta();

		byte[] recibido = beto.esperarRecibido(1, 140);
		assertNotNull(recibido);
		documento d = new documento(recibido);
		assertEquals("hola beto", d.Contenido);
		assertEquals("ana", d.NombreSuscriptor);
		assertEquals(beto.direccion(), d.IDdestinatario[0]);
		// the round ends there: the next one comes two minutes later
		assertNull(beto.esperarRecibido(2, 70));
	}
}
