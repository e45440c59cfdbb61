package LanraTra;

import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

import com.intel.bluetooth.BlueCoveImpl;
import com.intel.bluetooth.EmulatorTestsHelper;

/**
 * Test helper: the phone of this JVM, MicroEmulator running the built suite with BlueCove's
 * emulated radio, pressed the way its keypad does.
 */
public class Telefono {

	static final File JAD = new File("target/LanraTra-1.0.jad");
	private static boolean encendido;

	/** Starts the suite afresh, with new classes as a phone's new VM: the launcher's Start. */
	public static void lanzar() throws Exception {
		if (!encendido) {
			borrar(new File(System.getProperty("user.home"), ".microemulator"));
			EmulatorTestsHelper.startInProcessServer();
			EmulatorTestsHelper.useThreadLocalEmulator();
			BlueCoveImpl.setDefaultThreadBluetoothStackID(BlueCoveImpl.getThreadBluetoothStackID());
			org.microemu.app.Main.main(new String[] {JAD.getAbsolutePath()});
			encendido = true;
		} else {
			esperar("Launcher");
			Common.openJadUrl(JAD.toURI().toString());
		}
		esperar("Launcher");
		elegir("LanraTra", "Start");
	}

	/** First launch in the language of that row of the list, up to the user list. */
	public static List registrar(int idioma, String usuario) throws Exception {
		lanzar();
		List idiomas = (List) esperar("Idioma de Exchange!");
		elegir(idiomas.getString(idioma), null);
		esperarAlerta();
		cerrarAlerta();
		esperar("Login Exchange!");
		escribir(new String[] {usuario, "abc1234", "abc1234"});
		pulsar(TEXTO.Caceptar[idioma]);
		esperar("Exchange! 1.0");
		cerrarAlerta();
		return (List) esperar(pantallastandby.Tusuarios[idioma]);
	}

	/** Stores another user's certificate the way the program keeps one, under its next record id. */
	public static void guardarCertificado(String nombre, String id, int[] grupos) throws Exception {
		RecordStore rs = MIDletBridge.getRecordStoreManager().openRecordStore("Certificados", false);
		certificado c = new certificado();
		c.IDRMS = rs.getNextRecordID();
		c.IDusuario = id;
		c.Nombreusuario = nombre;
		c.BTnombre = nombre;
		c.actualizarByte();
		for (int i = 0; i < grupos.length; i++) c.añadirGrupo(grupos[i]);
		rs.addRecord(c.getByte(), 0, c.getByte().length);
		rs.closeRecordStore();
	}

	/** Stores a group the way RMSgrupos keeps one. */
	public static void guardarGrupo(String nombre) throws Exception {
		RecordStore rs = MIDletBridge.getRecordStoreManager().openRecordStore("Grupos", false);
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		new DataOutputStream(b).writeUTF(nombre);
		rs.addRecord(b.toByteArray(), 0, b.size());
		rs.closeRecordStore();
	}

	/** Checks an entry of the form's choice group with this label, as the keypad does. */
	public static void marcar(String grupo, String elemento) {
		Form f = (Form) pantalla();
		for (int i = 0; i < f.size(); i++) {
			if (f.get(i) instanceof ChoiceGroup && grupo.equals(f.get(i).getLabel())) {
				ChoiceGroup g = (ChoiceGroup) f.get(i);
				for (int j = 0; j < g.size(); j++) {
					if (g.getString(j).equals(elemento)) {
						g.setSelectedIndex(j, !g.isSelected(j));
						g.notifyStateChanged();
						return;
					}
				}
			}
		}
		fail("No '" + elemento + "' in " + grupo);
	}

	public static Alert esperarAlerta() throws InterruptedException {
		for (int i = 0; i < 200 && !(pantalla() instanceof Alert); i++) Thread.sleep(100);
		if (!(pantalla() instanceof Alert)) fail("No alert, shown: " + pantalla().getTitle());
		return (Alert) pantalla();
	}

	/** A static field of the running MIDlet's own classes. */
	public static Object estatico(String clase, String campo) throws Exception {
		ClassLoader cl = MIDletBridge.getMIDletAccess().midlet.getClass().getClassLoader();
		Field f = cl.loadClass("LanraTra." + clase).getDeclaredField(campo);
		f.setAccessible(true);
		return f.get(null);
	}

	static void borrar(File f) {
		File[] hijos = f.listFiles();
		for (int i = 0; hijos != null && i < hijos.length; i++) borrar(hijos[i]);
		f.delete();
	}

	static DisplayAccess pantallas() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	public static Displayable pantalla() {
		return pantallas().getCurrent();
	}

	/** Waits until the screen shown has this title (an alert: its text starts with it). */
	public static Displayable esperar(String titulo) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			Displayable d = pantalla();
			if (d != null && (titulo.equals(d.getTitle())
					|| d instanceof Alert && ((Alert) d).getString() != null && ((Alert) d).getString().startsWith(titulo))) {
				Thread.sleep(100);
				return d;
			}
			Thread.sleep(100);
		}
		Displayable d = pantalla();
		fail("Expected screen '" + titulo + "', shown: " + (d == null ? null : d.getTitle() + " / " + texto(d)));
		return null;
	}

	static String texto(Displayable d) {
		if (d instanceof Alert) return ((Alert) d).getString();
		if (d instanceof List) return lineas((List) d).toString();
		return d == null ? "" : d.getClass().getName();
	}

	public static Vector lineas(List l) {
		Vector v = new Vector();
		for (int i = 0; i < l.size(); i++) v.addElement(l.getString(i));
		return v;
	}

	/** Presses the command with this label on the screen shown. */
	public static void pulsar(String etiqueta) throws Exception {
		Displayable d = pantalla();
		Method m = Displayable.class.getDeclaredMethod("getCommands");
		m.setAccessible(true);
		Vector comandos = (Vector) m.invoke(d);
		for (int i = 0; i < comandos.size(); i++) {
			Command c = (Command) comandos.elementAt(i);
			if (c.getLabel().equals(etiqueta)) {
				pantallas().commandAction(c);
				Thread.sleep(300);
				return;
			}
		}
		fail("No command '" + etiqueta + "' on " + d.getTitle());
	}

	/** Moves to the list's entry and presses the select key, or the named command. */
	public static void elegir(String elemento, String comando) throws Exception {
		List l = (List) pantalla();
		int i = lineas(l).indexOf(elemento);
		if (i < 0) fail("No '" + elemento + "' in " + lineas(l));
		l.setSelectedIndex(i, true);
		if (comando == null) {
			pantallas().commandAction(List.SELECT_COMMAND);
			Thread.sleep(300);
		} else pulsar(comando);
	}

	public static void cerrarAlerta() throws InterruptedException {
		pantallas().commandAction(Alert.DISMISS_COMMAND);
		Thread.sleep(300);
	}

	/** Types into the form's text fields, in their order. */
	public static void escribir(String[] textos) {
		Form f = (Form) pantalla();
		for (int i = 0, t = 0; i < f.size() && t < textos.length; i++)
			if (f.get(i) instanceof TextField) ((TextField) f.get(i)).setString(textos[t++]);
	}

	/** Waits a while for the store to hold a record with this id. */
	public static void esperarRegistro(String nombre, int id) throws Exception {
		for (int i = 0; i < 50 && registros(nombre).length <= id; i++) Thread.sleep(100);
	}

	/** The records of one of the MIDlet's stores, by record id (null where none). */
	public static byte[][] registros(String nombre) throws Exception {
		RecordStore rs = MIDletBridge.getRecordStoreManager().openRecordStore(nombre, false);
		byte[][] r = new byte[rs.getNextRecordID()][];
		for (int id = 1; id < r.length; id++) {
			try {
				r[id] = rs.getRecord(id);
			} catch (Exception e) {
				r[id] = null;
			}
		}
		rs.closeRecordStore();
		return r;
	}
}
