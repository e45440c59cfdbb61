/*
 * Checks user search over the emulated radio. With no other device, the new-recipient list reports
 * that none were found. With a Dispositivo offering the service, choosing it sends the phone's own
 * certificate to it. A certificate it sends back is stored once and shown in the user list.
 */
package LanraTra;

import static LanraTra.Telefono.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class BuscarUsuariosIT {

	@Test
	public void buscarUsuariosEnviaYRecibeCertificados() throws Exception {
		registrar(0, "ana");
		pulsar("Buscar Usuarios");
		esperar("Buscando Usuarios");
		assertEquals("[No se han encontrado usuarios BT]", lineas((List) esperar("Nuevo Destinatario")).toString());
		pulsar("Volver");
		esperar("Mis Usuarios");

		Dispositivo beto = new Dispositivo();
		beto.ofrecerServicio();
		pulsar("Buscar Usuarios");
		assertEquals("[" + beto.nombre() + "]", lineas((List) esperar("Nuevo Destinatario")).toString());
		elegir(beto.nombre(), "Aceptar");
		esperar("Mis Usuarios");
		assertArrayEquals(registros("Certificados")[1], beto.esperarRecibido(1, 20));

		String telefono = new certificado(registros("Certificados")[1]).IDusuario;
		certificado suyo = new certificado();
		suyo.IDRMS = 1;
		suyo.IDusuario = beto.direccion();
		suyo.Nombreusuario = "beto";
		suyo.BTnombre = beto.nombre();
		suyo.actualizarByte();
		// The same certificate arrives twice but the store holds only records 1 and 2, since
		// registros indexes by record id. The kept copy has IDRMS 2, not the 1 it was sent with,
		// because BTserver gives it the store's next id.
		beto.enviarDosVeces(telefono, suyo.getByte(), "Certificados", 2);
		byte[][] certificados = registros("Certificados");
		assertEquals(3, certificados.length);
		certificado guardado = new certificado(certificados[2]);
		assertEquals(2, guardado.IDRMS);
		assertEquals("beto", guardado.Nombreusuario);
		assertEquals(beto.direccion(), guardado.IDusuario);
		pulsar("Grupos");
		pulsar("Atrás");
		assertTrue(lineas((List) esperar("Mis Usuarios")).contains("beto"));
	}
}
