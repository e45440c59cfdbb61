/*
 * Registers a user in the language of row 1, then relaunches twice, checking that the login and
 * user-list screens keep that language and that wrong passwords are refused.
 */
package LanraTra;

import static LanraTra.Telefono.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class ArranquesIT {

	@Test
	public void arranquesPosterioresEnElIdiomaElegido() throws Exception {
		registrar(1, "ana");
		pulsar("Exit");
		esperar("Launcher");

		lanzar();
		Form login = (Form) esperar("Login Exchange!");
		assertEquals(2, login.size());
		// The login form comes back with the registered user name already in its first text field.
		assertEquals("ana", ((TextField) login.get(0)).getString());
		escribir(new String[] {"ana", "abc1235"});
		pulsar("Aceptar");
		esperar("Login incorrecto");
		cerrarAlerta();
		esperar("Login Exchange!");
		escribir(new String[] {"ana", "abc1234"});
		pulsar("Aceptar");
		esperar("Exchange! 1.0");
		cerrarAlerta();
		esperar("My Users");
		pulsar("Exit");

		lanzar();
		// Two wrong passwords each bring the login form back; a third wrong one ends at the
		// launcher.
		for (int i = 0; i < 2; i++) {
			esperar("Login Exchange!");
			escribir(new String[] {"ana", "mala"});
			pulsar("Aceptar");
			esperar("Login incorrecto");
			cerrarAlerta();
		}
		esperar("Login Exchange!");
		escribir(new String[] {"ana", "mala"});
		pulsar("Aceptar");
		esperar("Launcher");
	}
}
