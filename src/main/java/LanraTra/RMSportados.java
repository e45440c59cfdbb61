/*
 * Manages the "Portados" record store of serialized documents: creating it, counting, adding,
 * replacing by record ID, reading every record into a Vector, and finding a stored document equal
 * to a given one. Each method opens the store with create set to false and closes it before
 * returning, so inicilizarRMSPortados must run first or every call fails and only logs. Exceptions
 * are logged through LanraTra_2.setlog and turned into neutral results such as 0, null, false or
 * an empty Vector.
 */
package LanraTra;

import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

//Administrador del RecordStore de Portados encargado
// de guardar, obtener o actualizar Documentos
public class RMSportados {

    public final int maximoDocs = 1;
    /**
     * Static, so it is shared by all instances; IncrementarIndice advances it and wraps it back to
     * 1.
     */
    public static int indice = 1; //Puntero para Timer Portados
    private final String Registro = "Portados";

    public RMSportados() {
    }

    /**
     * Opening with create true and closing at once makes the store exist, so later opens with
     * create false do not throw RecordStoreNotFoundException.
     */
    public void inicilizarRMSPortados() {
        try {
            RecordStore.openRecordStore(Registro, true).closeRecordStore();
        } catch (Exception e) {
            LanraTra_2.setlog("RMSportados GuardarDocRMSPortados " + e + "\n");
        }
    }

    /**
     * Any failure, including a missing store, yields 0, so callers cannot tell an error from an
     * empty store.
     */
    public int NumeroPortados() {
        try {
            RecordStore rms = RecordStore.openRecordStore(Registro, false);
            int regs = rms.getNumRecords();
            rms.closeRecordStore();
            return regs;
        } catch (Exception e) {
            LanraTra_2.setlog("RMSportados NumeroPortados " + e + "\n");
        }
        return 0;
    } //NumeroPortados

    //Añade un documento en el RecordStore de Portados.
    public void GuardarDocRMSPortados(final documento doc) {
        RecordStore portados;
        try {
            portados = RecordStore.openRecordStore(Registro, false);
            // addRecord assigns the next record ID itself; the document's bytes are stored from
            // offset 0 for their full length.
            portados.addRecord(doc.getByteDoc(), 0, doc.getByteDoc().length);
            portados.closeRecordStore();
        } catch (Exception e) {
            LanraTra_2.setlog("RMSportados GuardarDocRMSPortados " + e + "\n");
        }
    } //GuardarDocRMSPortados

    /**
     * Overwrites the existing record with ID index; returns false if the store or that ID cannot
     * be used, and true once the write and close succeed.
     */
    public boolean GuardarDocRMSPortadosIndice(final documento doc, final int index) {
        RecordStore portados;
        try {
            portados = RecordStore.openRecordStore(Registro, false);
            portados.setRecord(index, doc.getByteDoc(), 0, doc.getByteDoc().length);
            portados.closeRecordStore();
        } catch (Exception e) {
            LanraTra_2.setlog("RMSportados GuardarDocRMSPortadosIndice " + e + "\n");
            return false;
        }
        return true;
    } //GuardarDocRMSPortadosIndice

    //Devuelve un documento del RMS de Portados.
    //Row: puntero que indica que doc deseamos obtener.
    private byte[] ObtenerDocRMSPortados(final int row) {
        RecordStore portados;
        try {
            portados = RecordStore.openRecordStore(Registro, false);
            // An unknown row makes getRecord throw, which the catch turns into a null return.
            byte[] docS = portados.getRecord(row);
            portados.closeRecordStore();
            return docS;
        } catch (Exception e) {
            LanraTra_2.setlog("RMSportados ObtenerDocRMSPortados " + e + "\n");
        }
        return null;
    } //ObtenerDocRMSPortados()

    //Devuelve los documentos que hay en RMS guardados en un vector.
    public Vector ObtenerVectorDocsPortados() {
        Vector RMSdocs = new Vector();
        RecordStore portados;
        int numeroDocs = 0;
        //Portados
        try {
            // The store stays open here while NumeroPortados and ObtenerDocRMSPortados open and
            // close it again; MIDP shares one instance per name and only closes it after the last
            // matching closeRecordStore.
            portados = RecordStore.openRecordStore(Registro, false);
            numeroDocs = NumeroPortados();
            System.out.println("Numero Docs RMSPortados " + numeroDocs + "\n");
            if (numeroDocs == -1 || numeroDocs == 0) {
                //No hay docs,
            } else {
                //Sacamos los documentos disponibles del RMS y los guardamos en el vector
                //Los IDs de registro empiezan en 1
                for (int i = 1; i <= numeroDocs; i++) {
                    RMSdocs.addElement(ObtenerDocRMSPortados(i));
                    System.out.println("Documento Portado añadido al Array.\n");
                }
            }
            portados.closeRecordStore();
            return RMSdocs;
        } catch (Exception e) {
            LanraTra_2.setlog("RMSportados ObtenerArrayDocsRMSPortados " + e + "\n");
        }
        return RMSdocs;
    } //ObtenerVectorRMSPortados()

    //Incrementa el puntero Indice para Portados..
    public void IncrementarIndice() {
        int numportados = NumeroPortados();
        // Example with 3 records: indice goes 1, 2, 3, then equals the count and resets to 1; with
        // no records it is left unchanged.
        if (indice == numportados) {
            indice = 1; //Reinicia el puntero
        } else {
            if (numportados > 0) {
                indice++; //Aumenta el puntero
            }
        }
    } //incrementarIndice

     /**
      * Synchronized on the instance, so calls on the same object are serialized with
      * actualizardocumentoRMS.
      */
     public synchronized boolean existeDocumento(final documento documento) {
        boolean encontrado = false;
        RecordStore rms = null;
        RecordEnumeration re = null;
        try {
            ordenarfecha cmp = new ordenarfecha();

            rms = RecordStore.openRecordStore(Registro, false);
            //Registros filtrados por tipo y ordenados por fecha
            re = rms.enumerateRecords(LanraTra_2.filtrotipo, cmp, false);
            // Stops at the first stored record that documento.compareTo reports equal; each record
            // is decoded into a fresh documento through setDocumento.
            while (re.hasNextElement() && (!encontrado)) {
                documento docRMS = new documento();
                docRMS.setDocumento(re.nextRecord());
                encontrado = documento.compareTo(docRMS);
            }
            // The enumeration is released before the store is closed; the catch repeats both steps
            // so a failed scan does not leave the store open, then answers false.
            re.destroy();
            rms.closeRecordStore();
            return encontrado;
        } catch (Exception e) {
            LanraTra_2.setlog("DOCUMENTO Existe Documento " + e + "\n");
            try {
                if (re != null) re.destroy();
                if (rms != null) rms.closeRecordStore();
            } catch (Exception e2) {
            }
        }
        return false;
    } // existeDocumento

     //Obtiene el Documento de Portados igual a este.
    public documento obtenerDocumentoIgual(final documento documento) {
        documento docRMS = null;
        RecordStore rms = null;
        RecordEnumeration re = null;
        try {
            ordenarfecha cmp = new ordenarfecha();

            rms = RecordStore.openRecordStore(Registro, false);
            //Registros filtrados por tipo y ordenados por fecha
            re = rms.enumerateRecords(LanraTra_2.filtrotipo, cmp, false);
            while (re.hasNextElement()) {
                docRMS = new documento();
                docRMS.setDocumento(re.nextRecord());
                // Returns the decoded stored copy rather than the argument, releasing the
                // enumeration and store before the early return.
                if (documento.compareTo(docRMS)) {
                    re.destroy();
                    rms.closeRecordStore();
                    return docRMS;
                }
            }
            re.destroy();
            rms.closeRecordStore();
            // null means no record passing the type filter matched; the catch also ends in null,
            // so errors and misses look alike.
            return null;
        } catch (Exception e) {
            LanraTra_2.setlog("RMSDOCUMENTO Obterer Documento igual " + e + "\n");
            try {
                if (re != null) re.destroy();
                if (rms != null) rms.closeRecordStore();
            } catch (Exception e2) {
            }
        }
        return null;
    } // obtenerDocumentoIgual

    //Actualiza el status del documento en el RMS.
    public synchronized void actualizardocumentoRMS(documento doc) {
        RecordStore rms;
        try {
            rms = RecordStore.openRecordStore(Registro, false);
            // The document's IDdocumento is the record ID and its byteDocumento field the content,
            // so both must already hold current values; a record that does not exist is only
            // logged.
            rms.setRecord(doc.IDdocumento, doc.byteDocumento, 0, doc.byteDocumento.length);
            rms.closeRecordStore();
        } catch (Exception e) {
            LanraTra_2.setlog("RMSDOCUMENTO actualizar Doc. RMS " + e + "\n");
        }
    } // actulizardocumentoRMS
}
