/*
 * Checks the options reached from the user list on one registered phone. These are the log viewer,
 * the six help texts, turning the scrolling help off and on, and switching language. Records of
 * the Login and Log stores are read back to see what each choice saved.
 */
package LanraTra;

import static LanraTra.Telefono.*;
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class OpcionesIT {

	@BeforeClass
	public static void usuario() throws Exception {
		registrar(0, "ana");
	}

	/**
	 * Wraps one record of a store in a data stream so its fields can be read one by one.
	 */
	static DataInputStream registro(String almacen, int id) throws Exception {
		return new DataInputStream(new ByteArrayInputStream(registros(almacen)[id]));
	}

	@Test
	public void verLogMuestraElLogGuardadoYLoVacia() throws Exception {
		esperar("Mis Usuarios");
		String guardado = registro("Log", 1).readUTF();
		pulsar("Ver log");
		assertEquals(guardado, ((Alert) esperarAlerta()).getString());
		// Viewing the log empties it: record 1 of Log then holds an empty string.
		assertEquals("", registro("Log", 1).readUTF());
		cerrarAlerta();
		esperar("Mis Usuarios");
	}

	@Test
	public void opcionesIdiomaAyudaYGuias() throws Exception {
		esperar("Mis Usuarios");
		pulsar("Configuración");
		List opciones = (List) esperar("Opciones");
		// Rows 2 to 7 of the options list each open an alert with a help text; only a length over
		// 20 characters is checked.
		for (int i = 2; i < 8; i++) {
			elegir(opciones.getString(i), null);
			assertTrue(esperarAlerta().getString().length() > 20);
			cerrarAlerta();
			esperar("Opciones");
		}
		elegir("Ayuda deslizante", null);
		esperar("Seleccionar ayuda");
		elegir("Desactivar Ayuda", "Aceptar");
		esperar("Opciones");
		// Record 2 of Login holds the help flag, and record 3 holds the language row, 1 for
		// English.
		assertFalse(registro("Login", 2).readBoolean());
		pulsar("Volver");
		assertEquals("", esperar("Mis Usuarios").getTicker().getString());
		pulsar("Configuración");
		elegir("Ayuda deslizante", null);
		elegir("Mostrar Ayuda", "Aceptar");
		assertTrue(registro("Login", 2).readBoolean());

		elegir("Idioma", null);
		esperar("Selección de Idioma");
		elegir("Ingles", null);
		esperar("Options");
		assertEquals(1, registro("Login", 3).readInt());
		pulsar("Back");
		assertTrue(esperar("My Users").getTicker().getString().startsWith("Press joystick"));
		pulsar("Configuration");
		elegir("Lenguage", null);
		elegir("Spanish", null);
		esperar("Opciones");
		pulsar("Volver");
		esperar("Mis Usuarios");
	}
}
