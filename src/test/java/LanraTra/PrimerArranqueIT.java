/*
 * Goes through a first launch: language, licence alert, then login. The form refuses passwords
 * that differ and the five-character abc12, and accepts a matching seven-character one. The user
 * list then holds only Propios, and record 1 of Certificados is the user's own.
 */
package LanraTra;

import static LanraTra.Telefono.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class PrimerArranqueIT {

	@Test
	public void primerArranque() throws Exception {
		lanzar();
		esperar("Idioma de Exchange!");
		elegir("Español", null);
		esperar("EULA");
		cerrarAlerta();
		esperar("Login Exchange!");
		escribir(new String[] {"ana", "abc1234", "abc1235"});
		pulsar("Aceptar");
		esperar("Error de Contraseña");
		cerrarAlerta();
		escribir(new String[] {"ana", "abc12", "abc12"});
		pulsar("Aceptar");
		esperar("Error en formato de Contraseña");
		cerrarAlerta();
		escribir(new String[] {"ana", "abc1234", "abc1234"});
		pulsar("Aceptar");
		esperar("Exchange! 1.0");
		cerrarAlerta();
		List usuarios = (List) esperar("Mis Usuarios");
		assertEquals("[Propios]", lineas(usuarios).toString());
		certificado propio = new certificado(registros("Certificados")[1]);
		assertEquals("ana", propio.Nombreusuario);
		assertEquals(1, propio.IDRMS);
	}
}
