package LanraTra;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Clase de almacenamiento de grupos de destinatarios
 */
public class RMSgrupos {

    private final String Registro;

    public RMSgrupos() {
        Registro = "Grupos";
    }

    public void inicializarRMSGrupos() {
        RecordStore registroGrupo;
        try {
            // Must run before the other methods, which all open the store with create false and
            // otherwise only log RecordStoreNotFoundException.
            registroGrupo = RecordStore.openRecordStore(Registro, true);
            registroGrupo.closeRecordStore();
        } catch (Exception e) {
            LanraTra_2.setlog("RMSgrupos inicializargrupos " + e + "\n");
        }
    }

    public int numeroGrupos() {
        RecordStore registroGrupo;
        int numeroGrupos = 0;
        try {
            // A missing store or any other error is reported as 0 groups.
            registroGrupo = RecordStore.openRecordStore(Registro, false);
            numeroGrupos = registroGrupo.getNumRecords();
            registroGrupo.closeRecordStore();
            return numeroGrupos;
        } catch (Exception e) {
            LanraTra_2.setlog("RMSgrupos guardarGrupo " + e + "\n");
            return 0;
        }
    }

    /**
     * Guarda un nuevo grupo en el record store
     */
    public void guardarGrupo(String nombreGrupo) {
        RecordStore registroGrupo;
        try {
            registroGrupo = RecordStore.openRecordStore(Registro, false);
            // Names are stored with writeUTF as a 2-byte length followed by the encoded bytes, so
            // "Ventas" takes 8 bytes. No check for an existing name is made here; callers use
            // existeGrupo first to avoid duplicates.
            registroGrupo.addRecord(stringTObyte(nombreGrupo), 0,
                    stringTObyte(nombreGrupo).length);
            registroGrupo.closeRecordStore();
        } catch (Exception e) {
            LanraTra_2.setlog("RMSgrupos guardarGrupo " + e + "\n");
        }
    }

    /**
     * Obtiene el ID del grupo correspondiente al nombre ingresado, si existe el
     * grupo
     *
     * @param nombreGrupo nombre de grupo a buscar
     * @return IDgrupo, si encuentra el grupo, de lo contrario -1
     */
    public int obtenerIDGrupo(String nombreGrupo) {
        RecordStore registroGrupos;
        RecordEnumeration enumeracionGrupo;
        String grupoAux;
        // Record ids are always positive, so -1 stays free to mean not found.
        int IDgrupo = -1;
        try {
            registroGrupos = RecordStore.openRecordStore(Registro, false);
            if (registroGrupos.getNumRecords() != 0) {
                enumeracionGrupo = registroGrupos.enumerateRecords(null, null, false);
                int i = 0;
                // Stops at the first record whose name equals nombreGrupo exactly, case included.
                // With duplicate names the id returned depends on enumeration order, which has no
                // comparator here.
                while (enumeracionGrupo.hasNextElement() && IDgrupo == -1) {
                    i = enumeracionGrupo.nextRecordId();
                    grupoAux = byteTOstring(registroGrupos.getRecord(i));
                    if (grupoAux.compareTo(nombreGrupo) == 0) {
                        IDgrupo = i;
                    }
                }
                enumeracionGrupo.destroy();
            }
            registroGrupos.closeRecordStore();
            return IDgrupo;
        } catch (Exception e) {
            LanraTra_2.setlog("RMSgrupos obtenerIDGrupo " + e + "\n");
            return -1;
        }
    }

    /**
     * Verifica si un grupo de destinatarios ya existe en el record store
     *
     * @param nombreGrupo nombre de grupo a verificar su existencia
     * @return true, si el grupo existe, de lo contrario false
     */
    public boolean existeGrupo(String nombreGrupo) {
        RecordStore registroGrupos;
        RecordEnumeration enumeracionGrupo;
        String grupoAux;
        boolean encontrado = false;
        try {
            registroGrupos = RecordStore.openRecordStore(Registro, false);
            if (registroGrupos.getNumRecords() != 0) {
                enumeracionGrupo = registroGrupos.enumerateRecords(null, null, false);
                int i = 0;
                while (enumeracionGrupo.hasNextElement() && !encontrado) {
                    i = enumeracionGrupo.nextRecordId();
                    grupoAux = byteTOstring(registroGrupos.getRecord(i));
                    if (grupoAux.compareTo(nombreGrupo) == 0) {
                        encontrado = true;
                        break;
                    }

                }
                enumeracionGrupo.destroy();
            }
            registroGrupos.closeRecordStore();
            return encontrado;
        } catch (Exception e) {
            LanraTra_2.setlog("RMSgrupos existeGrupo " + e + "\n");
            // Any error is answered with true, so a caller that creates a group only when it does
            // not exist will not create one after a failure.
            return true;
        }
    }

    /**
     * Elimina el grupo de destinatarios del record store
     *
     * @param nombreGrupo nombre del grupo a eliminar
     */
    public void eliminarGrupo(String nombreGrupo) {
        RecordStore registroGrupos;
        RecordEnumeration enumeracionGrupo;
        String grupoAux;
        int i;
        try {
            registroGrupos = RecordStore.openRecordStore(Registro, false);
            if (registroGrupos.getNumRecords() != 0) {
                enumeracionGrupo = registroGrupos.enumerateRecords(null, null, false);
                while (enumeracionGrupo.hasNextElement()) {
                    i = enumeracionGrupo.nextRecordId();
                    grupoAux = byteTOstring(registroGrupos.getRecord(i));
                    // Only the first matching record is deleted. The loop ends right after, so the
                    // enumeration is not stepped over the changed store.
                    if (grupoAux.compareTo(nombreGrupo) == 0) {
                        registroGrupos.deleteRecord(i);
                        break;
                    }
                }
                enumeracionGrupo.destroy();
            }
            registroGrupos.closeRecordStore();
        } catch (Exception e) {
            LanraTra_2.setlog("RMSgrupos eliminarGrupo " + e + "\n");
        }
    }

    /**
     * Obtiene la lista de grupos almacenados en el record store
     *
     * @return listaGrupo, el vector con los nombres de todos los grupos
     * almacenados en el record store. null si no hay grupos creados.
     */
    public Vector obtenerListaGrupos() {
        RecordStore registroGrupos;
        RecordEnumeration enumeracionGrupo;
        Vector listaGrupo = new Vector();
        try {
            registroGrupos = RecordStore.openRecordStore(Registro, false);
            if (registroGrupos.getNumRecords() != 0) {
                enumeracionGrupo = registroGrupos.enumerateRecords(null, null, false);
                while (enumeracionGrupo.hasNextElement()) {
                    listaGrupo.addElement(byteTOstring(enumeracionGrupo.nextRecord()));
                }
                enumeracionGrupo.destroy();
            } else {
                // An empty store gives null rather than an empty Vector, and so does any error;
                // callers must check for null.
                listaGrupo = null;
            }
            registroGrupos.closeRecordStore();
            return listaGrupo;
        } catch (Exception e) {
            LanraTra_2.setlog("RMSgrupos obtenerListaGrupos " + e + "\n");
            return null;
        }
    }

    /**
     * Obtiene el nombre del grupo correspondiente al ID. Solamente usar cuando
     * se sabe el ID exacto
     *
     * @param idGrupo el ID del grupo a buscar
     * @return nombreGrupo, el nombre del grupo
     */
    public String obtenerNombreGrupo(int idGrupo) {
        RecordStore registroGrupo = null;
        String nombreGrupo = null;
        try {
            registroGrupo = RecordStore.openRecordStore(Registro, false);
            // An id that does not exist throws inside getRecord and gives null.
            nombreGrupo = byteTOstring(registroGrupo.getRecord(idGrupo));
            registroGrupo.closeRecordStore();
            return nombreGrupo;
        } catch (Exception e) {
            LanraTra_2.setlog("RMSgrupos obtenerNombreGrupo " + e + "\n");
            return null;
        }
    }

    /**
     * Modifica el nombre del grupo
     *
     * @param nombreActual nombre actual del grupo
     * @param nuevoNombre nuevo nombre del grupo
     */
    public void renombrarGrupo(String nombreActual, String nuevoNombre) {
        RecordStore registroGrupos;
        RecordEnumeration enumeracionGrupo;
        String grupoAux;
        try {
            registroGrupos = RecordStore.openRecordStore(Registro, false);
            if (registroGrupos.getNumRecords() != 0) {
                enumeracionGrupo = registroGrupos.enumerateRecords(null, null, false);
                int i = 0;
                while (enumeracionGrupo.hasNextElement()) {
                    i = enumeracionGrupo.nextRecordId();
                    grupoAux = byteTOstring(registroGrupos.getRecord(i));
                    if (grupoAux.compareTo(nombreActual) == 0) {
                        // The record keeps its id, so anything holding the IDgrupo still refers to
                        // the renamed group. Only the first match is renamed, and nuevoNombre is
                        // not checked against existing names.
                        registroGrupos.setRecord(i, stringTObyte(nuevoNombre), 0,
                                stringTObyte(nuevoNombre).length);
                        break;
                    }
                }
                enumeracionGrupo.destroy();
            }
            registroGrupos.closeRecordStore();
        } catch (Exception e) {
            LanraTra_2.setlog("RMSgrupos renombrarGrupo " + e + "\n");
        }
    }

    /**
     * De Byte a String
     *
     * @param byteCadena la cadena en formato byte
     * @return cadena la cadena en formato String
     * @throws IOException
     */
    private String byteTOstring(byte[] byteCadena) throws IOException {
        // Expects bytes written by stringTObyte. readUTF reads the 2-byte length first and throws
        // EOFException or UTFDataFormatException on a record in any other format.
        String cadena = "";
        ByteArrayInputStream entradaByteArray = new ByteArrayInputStream(byteCadena);
        DataInputStream entradaData = new DataInputStream(entradaByteArray);
        cadena = entradaData.readUTF();
        return cadena;
    }

    /**
     * De String a Byte
     *
     * @param cadena la cadena en formato String
     * @return byteCadena la cadena en formato byte
     * @throws IOException
     */
    private byte[] stringTObyte(String cadena) throws IOException {
        byte[] byteCadena = null;
        ByteArrayOutputStream salidaByteArray = new ByteArrayOutputStream();
        DataOutputStream salidaData = new DataOutputStream(salidaByteArray);
        // writeUTF throws UTFDataFormatException if the encoded name exceeds 65535 bytes.
        salidaData.writeUTF(cadena);
        byteCadena = salidaByteArray.toByteArray();
        return byteCadena;
    }

    /**
     * Appends every group name to the given List in enumeration order, after whatever entries it
     * already has; nothing is cleared first.
     */
    public synchronized void listardestinatariosgrupos(List destinatariosgrupo) {

        RecordStore registro;
        RecordEnumeration enumeracion = null;

        try {
            registro = RecordStore.openRecordStore(Registro, false);
            enumeracion = registro.enumerateRecords(null, null, false);
            int i = 0;
            while (enumeracion.hasNextElement()) {
                i = enumeracion.nextRecordId();
                destinatariosgrupo.append(byteTOstring(registro.getRecord(i)), null);
            }
            enumeracion.destroy();
            registro.closeRecordStore();
        } catch (Exception e) {
            LanraTra_2.setlog("RMSCert ListarDestinatariosCert " + e + "\n");
        }
    }
}
