/*
 * Marking a user in the blacklist removes them from the user list and shows them on the whitelist
 * screen. When the blacklist is opened again, that user is shown already marked.
 */
package LanraTra;

import static LanraTra.Telefono.*;
import static org.junit.Assert.*;

import java.util.Collections;
import java.util.Vector;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class ListaNegraIT {

	@Test
	public void unUsuarioEnListaNegraSaleDeLaListaDeUsuarios() throws Exception {
		registrar(0, "ana");
		guardarCertificado("beto", "0B2000000099", new int[0]);
		guardarCertificado("carla", "0B2000000098", new int[0]);
		pulsar("Lista Negra");
		List negra = (List) esperar("Lista Negra");
		assertEquals("[beto, carla]", lineas(negra).toString());
		assertFalse(negra.isSelected(0) || negra.isSelected(1));
		elegir("beto", "Aceptar");
		Vector usuarios = lineas((List) esperar("Mis Usuarios"));
		// Sorted before comparing, so the assertion does not depend on the order the user list
		// shows.
		Collections.sort(usuarios);
		assertEquals("[Propios, carla]", usuarios.toString());
		pulsar("Lista Blanca");
		assertEquals("[beto]", lineas((List) esperar("Lista Negra")).toString());
		pulsar("Atrás");
		esperar("Mis Usuarios");
		pulsar("Lista Negra");
		assertTrue(((List) esperar("Lista Negra")).isSelected(0));
	}
}
