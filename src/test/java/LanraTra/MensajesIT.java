/*
 * Writes messages on one phone that every test shares. Class setup registers ana, stores a group,
 * puts beto in it and leaves carla out. Each test creates a message through the screens and checks
 * what Documentos keeps, then deletes what it added so later tests start from an empty store.
 */
package LanraTra;

import static LanraTra.Telefono.*;
import static org.junit.Assert.*;

import java.util.Calendar;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MensajesIT {

	@BeforeClass
	public static void usuarioConUnAmigo() throws Exception {
		registrar(0, "ana");
		guardarGrupo("amigos");
		// beto is put in group 1, the amigos group stored just before; carla is in no group.
		guardarCertificado("beto", "0B2000000099", new int[] {1});
		guardarCertificado("carla", "0B2000000098", new int[0]);
	}

	/**
	 * Also used by EnvioIT: types the content and leaves the recipient form on screen.
	 */
	static void escribirMensaje(String contenido) throws Exception {
		pulsar("Mensaje Nuevo");
		esperar("Contenido del Mensaje");
		escribir(new String[] {contenido});
		pulsar("Aceptar");
		esperar("Seleccionar Destinatario");
	}

	@Test
	public void escribirLeerYBorrarUnMensaje() throws Exception {
		escribirMensaje("hola beto");
		ChoiceGroup usuarios = (ChoiceGroup) ((Form) pantalla()).get(1);
		assertEquals("beto", usuarios.getString(0));
		assertEquals("carla", usuarios.getString(1));
		assertEquals(2, usuarios.size());
		marcar("Usuarios", "beto");
		pulsar("Seleccionar");
		esperar("Mensaje creado con éxito");
		cerrarAlerta();

		esperar("Mis Usuarios");
		elegir("Propios", null);
		List mensajes = (List) esperar("Mensajes de ana");
		Calendar c = Calendar.getInstance();
		String hoy = c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
		assertEquals(1, mensajes.size());
		String linea = mensajes.getString(0);
		// Each line holds the record id, the unpadded day/month/year date and the content, with a
		// trailing space; the id is parsed back to read the stored record.
		assertTrue(linea, linea.matches("\\d+ " + hoy + " hola beto "));
		elegir(linea, null);
		Form detalle = (Form) esperar("Detalles");
		// The detail form shows author, date, recipients each followed by a newline, and content.
		String[] esperado = {"ana", hoy, "beto\n", "hola beto"};
		for (int i = 0; i < esperado.length; i++) assertEquals(esperado[i], ((StringItem) detalle.get(i)).getText());
		documento guardado = new documento(registros("Documentos")[Integer.parseInt(linea.split(" ")[0])]);
		assertEquals(1, guardado.numeroDestinatarios);
		assertEquals("0B2000000099", guardado.IDdestinatario[0]);

		pulsar("Volver");
		esperar("Mensajes de ana");
		elegir(linea, "Borrar");
		esperar("Pantalla de Confirmacion");
		pulsar("Aceptar");
		esperar("Mensaje borrado con éxito");
		cerrarAlerta();
		assertEquals("[Lista Vacia]", lineas((List) esperar("Mensajes de ana")).toString());
		assertEquals(0, MIDletBridge.getRecordStoreManager().openRecordStore("Documentos", false).getNumRecords());
		pulsar("Volver");
		esperar("Mis Usuarios");
	}

	@Test
	public void marcarUnGrupoMarcaSusMiembros() throws Exception {
		escribirMensaje("hola amigos");
		// Marking the group checks beto, its only member, and leaves carla unchecked, so the
		// message stores one recipient.
		marcar("Grupos", "amigos");
		ChoiceGroup usuarios = (ChoiceGroup) ((Form) pantalla()).get(1);
		assertTrue(usuarios.isSelected(0));
		assertFalse(usuarios.isSelected(1));
		pulsar("Seleccionar");
		esperar("Mensaje creado con éxito");
		cerrarAlerta();
		esperar("Mis Usuarios");
		byte[][] docs = registros("Documentos");
		documento d = new documento(docs[docs.length - 1]);
		assertEquals("hola amigos", d.Contenido);
		assertEquals(1, d.numeroDestinatarios);
		assertEquals("beto", d.Destinatario[0]);
		RecordStore rs = MIDletBridge.getRecordStoreManager().openRecordStore("Documentos", false);
		// The last added record's id is docs.length - 1, because registros sizes its array by the
		// store's next record id.
		rs.deleteRecord(docs.length - 1);
		rs.closeRecordStore();
	}

	@Test
	public void conNueveMensajesNoSeGuardaOtro() throws Exception {
		// The filler document has no recipients; its bytes are added until the store holds nine
		// records, and a tenth message must then be refused.
		documento d = new documento();
		d.NombreSuscriptor = "ana";
		d.stringFecha = "1/1/2000";
		d.Destinatario = d.IDdestinatario = new String[0];
		d.setByteDoc();
		RecordStore rs = MIDletBridge.getRecordStoreManager().openRecordStore("Documentos", false);
		while (rs.getNumRecords() < 9) rs.addRecord(d.getByteDoc(), 0, d.getByteDoc().length);
		escribirMensaje("el décimo");
		marcar("Usuarios", "beto");
		pulsar("Seleccionar");
		esperar("Has alcanzado el límite de máximo de Mensajes");
		cerrarAlerta();
		esperar("Mis Usuarios");
		assertEquals(9, rs.getNumRecords());
		// Every record is deleted so the other tests find Documentos empty.
		RecordEnumeration re = rs.enumerateRecords(null, null, false);
		while (re.hasNextElement()) rs.deleteRecord(re.nextRecordId());
		rs.closeRecordStore();
	}
}
