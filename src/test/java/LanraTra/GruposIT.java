/*
 * Works through group editing from both sides. Groups are created from the group list, users are
 * added from a group's user list, and groups are added from a user's group list. Deleting a group
 * takes it off the certificates of its users.
 */
package LanraTra;

import static LanraTra.Telefono.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class GruposIT {

	static void nuevoGrupo(String nombre) throws Exception {
		pulsar("Nuevo Grupo");
		esperar("Nuevo Grupo");
		escribir(new String[] {nombre});
		pulsar("Aceptar");
	}

	@Test
	public void gruposYGruposDeUnUsuario() throws Exception {
		registrar(0, "ana");
		guardarCertificado("beto", "0B2000000099", new int[0]);
		guardarCertificado("carla", "0B2000000098", new int[0]);

		pulsar("Grupos");
		assertEquals("[Lista Vacia]", lineas((List) esperar("Editar Grupos")).toString());
		nuevoGrupo("amigos");
		// Creating the same name twice still leaves a single group.
		nuevoGrupo("amigos");
		assertEquals("[amigos]", lineas((List) esperar("Editar Grupos")).toString());
		nuevoGrupo("trabajo");
		assertEquals(2, ((List) esperar("Editar Grupos")).size());

		elegir("amigos", null);
		assertEquals("[beto, carla]", lineas((List) esperar("Usuarios de amigos")).toString());
		elegir("beto", "Aceptar");
		esperar("Editar Grupos");
		elegir("amigos", "Ver Usuarios del Grupo");
		assertEquals("[beto]", lineas((List) esperar("Usuarios de amigos")).toString());
		pulsar("Atrás");
		esperar("Editar Grupos");
		elegir("trabajo", null);
		elegir("beto", "Aceptar");
		esperar("Editar Grupos");
		elegir("amigos", "Borrar Grupo");
		assertEquals("[trabajo]", lineas((List) esperar("Editar Grupos")).toString());
		// beto's certificate is record 2, after the phone's own record 1; once amigos is deleted,
		// beto keeps only trabajo.
		certificado beto = new certificado(registros("Certificados")[2]);
		assertEquals(1, beto.getNumeroGrupos());
		assertFalse(beto.asociadoAGrupo(1));

		pulsar("Atrás");
		esperar("Mis Usuarios");
		elegir("beto", "Ver Grupos del Usuario");
		assertEquals("[trabajo]", lineas((List) esperar("Grupos de beto")).toString());
		pulsar("Atrás");
		esperar("Mis Usuarios");
		elegir("carla", "Editar Grupos del Usuario");
		esperar("Grupos de carla");
		elegir("trabajo", "Aceptar");
		esperar("Mis Usuarios");
		elegir("carla", "Ver Grupos del Usuario");
		assertEquals("[trabajo]", lineas((List) esperar("Grupos de carla")).toString());
	}
}
