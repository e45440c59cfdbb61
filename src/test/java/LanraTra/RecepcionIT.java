/*
 * Checks what BTserver does with messages a nearby device sends. The methods run in name order on
 * one phone with beto beside it, so the second test sees the stores the first one left.
 */
package LanraTra;

import static LanraTra.Telefono.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RecepcionIT {

	static Dispositivo beto;
	static String telefono;

	@BeforeClass
	public static void telefonoConBetoAlLado() throws Exception {
		registrar(0, "ana");
		beto = new Dispositivo();
		beto.ofrecerServicio();
		guardarCertificado("beto", beto.direccion(), new int[0]);
		// Record 1 of Certificados is the phone's own certificate; its user id is the address beto
		// looks up to connect.
		telefono = new certificado(registros("Certificados")[1]).IDusuario;
	}

	@Test
	public void a_unMensajeParaOtroSePortaYSeEnviaEnLaSiguienteRonda() throws Exception {
		// A message for another address is ported: it goes to Portados, not Documentos, and is
		// sent back out to beto in the next round.
		byte[] mensaje = beto.mensaje("beto", "para carla", "carla", "0B20000000FF");
		beto.enviar(telefono, mensaje);
		byte[] enviado = beto.esperarRecibido(1, 140);
		assertNotNull(enviado);
		assertTrue(new documento(mensaje).compareTo(new documento(enviado)));
		byte[][] portados = registros("Portados");
		assertEquals(2, portados.length);
		assertEquals("para carla", new documento(portados[1]).Contenido);
		assertEquals(0, registros("Documentos").length - 1);
	}

	@Test
	public void b_unMensajeParaEsteTelefonoSeGuardaUnaVezSinLeer() throws Exception {
		byte[] mensaje = beto.mensaje("beto", "hola ana", "ana", telefono);
		// Sent twice, the message is kept once, as record 1, and stays unread until opened from
		// the sender's list.
		beto.enviarDosVeces(telefono, mensaje, "Documentos", 1);
		byte[][] documentos = registros("Documentos");
		assertEquals(2, documentos.length);
		documento guardado = new documento(documentos[1]);
		assertEquals(1, guardado.IDdocumento);
		assertEquals(documento.NOLEIDO, guardado.EstadoLectura);

		pulsar("Grupos");
		pulsar("Atrás");
		esperar("Mis Usuarios");
		elegir("beto", null);
		List mensajes = (List) esperar("Mensajes de beto");
		assertEquals(1, mensajes.size());
		assertTrue(mensajes.getString(0).startsWith("1 1/1/2027 hola ana"));
		elegir(mensajes.getString(0), null);
		esperar("Detalles");
		assertEquals(documento.LEIDO, new documento(registros("Documentos")[1]).EstadoLectura);
	}
}
