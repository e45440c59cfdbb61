package LanraTra;

import java.util.Vector;

import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Clase de almacenamiento de documentos
 */
public class RMSdocumentos {
    private final String Registro;
    // Registro que listarDocumentos deja abierto mientras se recorre su enumeracion
    private RecordStore registroListado = null;

    public RMSdocumentos() {
        Registro = "Documentos";
    }


    /**
     * Abre o crea el registro
     */
    public void inicializarRMSDocumentos() {
        RecordStore registro;
        try {
            // Creating the store here and closing it right away lets the other methods open it
            // with createIfNecessary false. Without this they throw RecordStoreNotFoundException,
            // which is only logged.
            registro = RecordStore.openRecordStore(Registro, true);
            registro.closeRecordStore();
        } catch (Exception e) {
            LanraTra_2.setlog("RMSdoc inicializarRMSdocs " + e + "\n");
        }
    }

    /**
     * Actualiza el documento en el record store
     *
     * @param doc el documento a actualizar
     */
    public synchronized void actualizardocumentoRMS(documento doc) {
        RecordStore registro;
        try {
            // The record at IDdocumento is replaced whole by byteDocumento. The id must already
            // exist, or setRecord throws InvalidRecordIDException and the update is only logged.
            registro = RecordStore.openRecordStore(Registro, false);
            registro.setRecord(doc.IDdocumento, doc.byteDocumento, 0, doc.byteDocumento.length);
            registro.closeRecordStore();
        } catch (Exception e) {
            LanraTra_2.setlog("RMSdoc ActualizarDoc " + e + "\n");
        }
    }

    /**
     * Verifica si el documento ya existe en el record store
     *
     * @param documento el documento a buscar
     * @return true si lo encuentra, false si no lo encuentra
     */
    public synchronized boolean existeDocumento(documento documento) {
        boolean encontrado = false;
        try {
            ordenarfecha comparador = new ordenarfecha();
            RecordStore registro = RecordStore.openRecordStore(Registro, false);
            documento documentoAux;
            RecordEnumeration enumeracion = null;
            // Only records accepted by LanraTra_2.filtrotipo are compared, in ordenarfecha
            // order, and the first one for which compareTo is true ends the search.
            enumeracion = registro.enumerateRecords(LanraTra_2.filtrotipo, comparador, false);
            while (enumeracion.hasNextElement()) {
                // A new object for each record, so the one compared never keeps fields from the
                // previous record.
                documentoAux = new documento();
                documentoAux.setDocumento(enumeracion.nextRecord());
                encontrado = documento.compareTo(documentoAux);
                if (encontrado) {
                    enumeracion.destroy();
                    registro.closeRecordStore();
                    return encontrado;
                }
            }
            enumeracion.destroy();
            registro.closeRecordStore();
            return encontrado;
        } catch (Exception e) {
            LanraTra_2.setlog("RMSDOCUMENTO Existe Documento " + e + "\n");
            return false;
        }
    }

    /**
     * Obtiene el numero de documentos en la BD
     *
     * @return numero de documentos en la BD
     */
    public synchronized int getNumDocumentosRMS() {
        RecordStore registro;
        int numdocs = 0;
        try {
            // Opening with create true means a missing store is created and counted as 0. Any
            // failure also gives 0.
            registro = RecordStore.openRecordStore(Registro, true);
            numdocs = registro.getNumRecords();
            registro.closeRecordStore();
        } catch (Exception e) {
            LanraTra_2.setlog("DOCUMENTO Get Num Documentos RMS" + e + "\n");
        }
        return numdocs;
    }

    /**
     * Guarda un nuevo documento en el record store
     */
    public synchronized boolean guardardocumentoRMS(documento documento) {
        RecordStore registro;
        pantallaalerta alerta;
        try {
            registro = RecordStore.openRecordStore(Registro, false);

            // A new record is added while 8 or fewer are stored, so the store can reach 9. With 8
            // present the ninth is added; with 9 present alert 402 is shown, nothing is stored and
            // false is returned.
            if (registro.getNumRecords() <= 8) {
                registro.addRecord(documento.getByteDoc(), 0, documento.getByteDoc().length);
                registro.closeRecordStore();
            } else {
                registro.closeRecordStore();
                alerta = new pantallaalerta(402);
                LanraTra_2.pantalla.setCurrent(alerta);
                return false;
            }
            return true;
        } catch (Exception e) {
            LanraTra_2.setlog("RMSDOCUMENTO Guardar doc. nuevo " + e + "\n");
            return false;
        }
    }

    /**
     * Obtiene el documento almacenado en el record store, si existe
     *
     * @param documento el documento a buscar
     * @return el documento, si lo encuentra. null si no lo encuentra
     */
    public documento obtenerDocumentoIgual(documento documento) {
        documento documentoAux = new documento();

        try {
            ordenarfecha comparador = new ordenarfecha();
            RecordStore registro = RecordStore.openRecordStore(Registro, false);
            RecordEnumeration enumeracion = null;
            enumeracion = registro.enumerateRecords(LanraTra_2.filtrotipo, comparador, false);
            while (enumeracion.hasNextElement()) {
                // The same documentoAux is reloaded for every record. The returned object holds
                // the matching record only because the loop returns right there.
                documentoAux.setDocumento(enumeracion.nextRecord());
                if (documento.compareTo(documentoAux)) {
                    enumeracion.destroy();
                    registro.closeRecordStore();
                    return documentoAux;
                }
            }
            enumeracion.destroy();
            registro.closeRecordStore();
            return null;
        } catch (Exception e) {
            LanraTra_2.setlog("RMSDOCUMENTO Obterer Documento igual " + e + "\n");
            return null;
        }
    }

    /**
     * Obtiene el documento almacenado en el record store
     *
     * @param doc el documento a buscar
     * @return el documento, si lo encuentra. null si no lo encuentra
     */
    public synchronized documento obtenerDocumentoRMS(documento doc) {
        documento documento = new documento();
        try {
            RecordStore registro = RecordStore.openRecordStore(Registro, false);
            // Reads by the id from getIDdocumento(); no other field of doc is used.
            documento.setDocumento(registro.getRecord(doc.getIDdocumento()));
            registro.closeRecordStore();
            return documento;
        } catch (Exception e) {

            LanraTra_2.setlog("DOCUMNETO obtenerDocumneto RMS " + e + "\n");
            return null;
        }
    }

    /**
     * Obtiene el documento almacenado en el record store
     *
     * @param id el ID del documento a buscar
     * @return el documento, si lo encuentra. null si no lo encuentra
     */
    public synchronized documento obtenerDocumentoRMSID(int id) {
        documento documento = new documento();
        try {
            RecordStore registro = RecordStore.openRecordStore(Registro, false);
            // A missing or deleted id makes getRecord throw, which turns into a null result.
            documento.setDocumento(registro.getRecord(id));
            registro.closeRecordStore();
            return documento;
        } catch (Exception e) {
            LanraTra_2.setlog("DOCUMNETO obtenerDocumneto RMS " + e + "\n");
            return null;
        }
    }

    /**
     * Returns the raw byte[] records accepted by buscartipo(6), sorted by ordenarfecha, not
     * documento objects. An empty store gives an empty Vector. After an error the Vector holds
     * whatever was read before it.
     */
    public Vector obtenerVectorListaDocumentos() {
        RecordStore registro = null;
        RecordEnumeration enumeracion = null;
        ordenarfecha comparador;
        Vector docs = new Vector();

        try {
            comparador = new ordenarfecha();
            // Create true: a missing store is created and reported as empty instead of failing.
            registro = RecordStore.openRecordStore(Registro, true);
            if (registro.getNumRecords() == 0) {
                registro.closeRecordStore();
                return docs;
            }
            enumeracion =
                    registro.enumerateRecords(new buscartipo(6),
                    comparador, false);
            while (enumeracion.hasNextElement()) {
                docs.addElement(enumeracion.nextRecord());
            }
            enumeracion.destroy();
            registro.closeRecordStore();
            return docs;
        } catch (Exception e) {
            LanraTra_2.setlog("Obtener LISTA DOCUS " + e + "\n");
            return docs;
        }
    }

    /**
     * Enumera los documentos almacenados en el record store, filtrados por el
     * tipo de enumeracion que se quiera
     *
     * @param tipo tipo de enumeracion. 0 -> filtro por tipo; 1 -> filtro por autor
     * @return el enumerador de documentos en el record store, que queda abierto
     *         hasta que se llame a cerrarListarDocumentos
     */
    public RecordEnumeration listarDocumentos(int tipo) {
        RecordStore registro = null;
        RecordEnumeration enumeracion = null;
        ordenarfecha comparador;
        try {
            comparador = new ordenarfecha();
            registro = RecordStore.openRecordStore(Registro, true);
            // Any tipo other than 0 or 1 leaves enumeracion null, and null is returned.
            if (tipo == 0) {
                enumeracion =
                        registro.enumerateRecords(LanraTra_2.filtrotipo,
                        comparador, false);
            } else if (tipo == 1) {
                enumeracion =
                        registro.enumerateRecords(LanraTra_2.filtroautor,
                        comparador, false);
            }
            registroListado = registro;
            return enumeracion;
        } catch (Exception e) {
            LanraTra_2.setlog("LISTAR DOCUS " + e + "\n");
            return null;
        }
    }

    /**
     * Cierra el record store abierto por listarDocumentos
     */
    public void cerrarListarDocumentos() {
        try {
            registroListado.closeRecordStore();
        } catch (Exception e) {
            LanraTra_2.setlog("CERRAR LISTAR DOCUS " + e + "\n");
        }
    }

    /**
     * Elimina un documento del record store
     *
     * @param documento el documento a eliminar
     * @return true si se pudo eliminar el documento, false si hubo error
     */
    public boolean borrarDocumento(documento documento) {
        try {
            RecordStore registro = RecordStore.openRecordStore(Registro, false);
            // The id comes from getPosRMS(), not from IDdocumento. Only RecordStoreException is
            // caught, so runtime exceptions reach the caller.
            registro.deleteRecord(documento.getPosRMS());
            registro.closeRecordStore();
            return true;
        } catch (RecordStoreException e) {
            LanraTra_2.setlog("BORRAR DOCUS " + e + "\n");
            return false;
        }
    }

    /**
     * Carga una pantalla tipo lista con todos los autores de documentos
     * almacenados
     *
     * @param lista Lista donde se agregan los autores
     */
    public void listarAutores(List lista) {
        RecordStore registro;
        RecordEnumeration enumeracion = null;
        ordenarAutor comparador;
        documento documento;
        String ultimoAutor;

        ultimoAutor = "";
        comparador = new ordenarAutor();
        // The "Todas" entry always comes first, even when the store cannot be opened.
        lista.append("Todas", null);
        try {
            registro = RecordStore.openRecordStore(Registro, false);
            // A null filter takes every record. ordenarAutor must place equal NombreSuscriptor
            // values next to each other, because repeats are skipped only by comparing with the
            // last name appended.
            enumeracion = registro.enumerateRecords(null, comparador, false);
            while (enumeracion.hasNextElement()) {
                documento =
                        new documento(enumeracion.nextRecord());
                if (documento.NombreSuscriptor.compareTo(ultimoAutor) != 0) {
                    lista.append(documento.NombreSuscriptor, null);
                    ultimoAutor = documento.NombreSuscriptor;
                }
            }
            enumeracion.destroy();
            registro.closeRecordStore();
        } catch (RecordStoreException e) {
            LanraTra_2.setlog("LISTAR AUTORES " + e + "\n");
        }
    }

    /**
     * Obtiene el ID del proximo registro en el record store
     *
     * @return el ID del proximo registro en el record store
     */
    public synchronized int getProximoIDRMS() {
        RecordStore registro;
        int IDproximo = -1;
        try {
            registro = RecordStore.openRecordStore(Registro, false);
            // This is the id the next addRecord will receive, and any add made before the caller's
            // own add takes it. Record ids start at 1, so the -1 returned on failure never matches
            // one.
            IDproximo = registro.getNextRecordID();
            registro.closeRecordStore();
            return IDproximo;
        } catch (RecordStoreException e) {
            LanraTra_2.setlog("GET Proximo ID" + e + "\n");
            return -1;
        }
    }
}
