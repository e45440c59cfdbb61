/*
 * Keeps one UTF-encoded text message in the "Log" record store and reads, clears or trims it.
 * guardarLog first calls limpiarLog, then writes the message over record 1, or adds a record if
 * the store is empty, and finally calls LanraTra_2.vaciarLog. leerLog reads record 1 only after
 * logVacio reports at least one record. inicializarRMSLog has to run before the other methods,
 * because they open the store with createIfNecessary false and would fail if it did not exist.
 */
package LanraTra;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * BD Log Se guarda un string en un registro Se lee un string del registro
 *
 */
public class RMSlog {

    private final String registro;

    public RMSlog() {
        registro = "Log";
    }

    /**
     * Abre o crea el registro
     */
    public void inicializarRMSLog() {
        RecordStore rsLog;
        try {
            rsLog = RecordStore.openRecordStore(registro, true);
            rsLog.closeRecordStore();
        } catch (Exception e) {
            LanraTra_2.setlog("Inicilizar RMS Log " + e + "\n");
        }
    }

    /**
     * Guarda el log en el registro
     */
    public void guardarLog(String mensaje) {
        // Trimming runs before the new message is written, so a store that has reached the size
        // limit is reset first.
        limpiarLog();
        RecordStore rsLog = null;
        try {
            ByteArrayOutputStream salidaByteArray = new ByteArrayOutputStream();
            DataOutputStream salidaData = new DataOutputStream(salidaByteArray);
            salidaData.writeUTF(mensaje);
            rsLog = RecordStore.openRecordStore(registro, false);
            if (rsLog.getNumRecords() != 0) {

                // setRecord replaces the whole record, so only the latest message is kept and
                // earlier ones are not appended. This relies on the stored record having ID 1.
                rsLog.setRecord(1, salidaByteArray.toByteArray(), 0,
                        salidaByteArray.toByteArray().length);
            } else {
                rsLog.addRecord(salidaByteArray.toByteArray(), 0,
                        salidaByteArray.toByteArray().length);
            }
            rsLog.closeRecordStore();
        } catch (Exception e) {
            LanraTra_2.setlog("GuarDAR Log " + e + "\n");
            try {
                // Closing here releases this method's open of the store when the write fails after
                // openRecordStore succeeded.
                if (rsLog != null) rsLog.closeRecordStore();
            } catch (Exception e2) {
            }
        }
        // This runs whether or not the write succeeded.
        LanraTra_2.vaciarLog();
    }

    public String leerLog() {
        String mensaje = "";
        try {
            if (!logVacio()) {
                // Record 1 is read directly, so this assumes the only stored record has that ID.
                RecordStore rsLog = RecordStore.openRecordStore(registro, false);
                ByteArrayInputStream entradaByteArray =
                        new ByteArrayInputStream(rsLog.getRecord(1));
                DataInputStream entradaData = new DataInputStream(entradaByteArray);
                mensaje = entradaData.readUTF();
                rsLog.closeRecordStore();
            }
            return mensaje;
        } catch (Exception e) {
            LanraTra_2.setlog("LeerLog " + e + "\n");
            // Read errors return an empty string, the same value as an empty log.
            return "";
        }
    }

    public boolean logVacio() {
        boolean vacio = true;
        try {
            RecordStore rsLog = RecordStore.openRecordStore(registro, false);
            if (rsLog.getNumRecords() != 0) {
                vacio = false;
            }
            rsLog.closeRecordStore();
            return vacio;
        } catch (Exception e) {
            LanraTra_2.setlog("Vacio Log " + e + "\n");
            // On error the log is reported as empty, so leerLog skips reading.
            return true;
        }
    }

    public void borrarLog() {
        ByteArrayOutputStream salidaByteArray = new ByteArrayOutputStream();
        DataOutputStream salidaData = new DataOutputStream(salidaByteArray);
        RecordStore rsLog = null;
        try {
            // The record is overwritten with an empty UTF string instead of being deleted, so
            // record 1 stays available to setRecord and getRecord. If no record exists yet,
            // setRecord throws, the error is logged and the store is closed.
            salidaData.writeUTF("");
            rsLog = RecordStore.openRecordStore(registro, false);
            rsLog.setRecord(1, salidaByteArray.toByteArray(), 0,
                    salidaByteArray.toByteArray().length);
            rsLog.closeRecordStore();
            LanraTra_2.vaciarLog();
            System.out.println("Log Borrado");
        } catch (Exception e) {
            LanraTra_2.setlog("borrar Log " + e + "\n");
            try {
                if (rsLog != null) rsLog.closeRecordStore();
            } catch (Exception e2) {
            }
        }
    }

    private void limpiarLog() {
        int repmax = 5000;
        RecordStore rs;
        try {
            rs = RecordStore.openRecordStore(registro, false);
            // getSize counts the store's bytes, including RMS overhead. For example, a size of
            // 5200 is at least 5000, so the record is reset to an empty string. borrarLog opens
            // the store again while this method still holds it open.
            if (rs.getSize() >= repmax) {
                borrarLog();
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            LanraTra_2.setlog("Limpiar Log " + e + "\n");
        }

    }
}
