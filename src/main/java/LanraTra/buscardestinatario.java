package LanraTra;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordFilter;

public class buscardestinatario implements RecordFilter {

    //Nos servira para que en pantalla destinatario ponga Todas y el usuario sepa q es lo mismo
    private String[] Ttodas = {"Todas", "All", "Guztiak"};
    private String destinatario;

    public buscardestinatario(String dest) {
        destinatario = dest;
    }

    public boolean matches(final byte[] data) {
        String nombreRegistro = "";
        try {
            //Leer datos del registro hasta el destinatario
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bis);
            //ID
            dis.readInt(); //Apto para Borrado IDRMS
            dis.readInt();
            dis.readInt();
            dis.readInt();
            dis.readUTF();
            dis.readUTF();
            dis.readLong(); //Fecha Mensaje.
            nombreRegistro = dis.readUTF();
        } catch (Exception e) {
            LanraTra_2.setlog("BuscarDestinatario matches " + e + "\n");
            return false;
        }
        int idioma = LanraTra_2.getidioma();
        if (nombreRegistro.compareTo(destinatario) == 0
                || (idioma >= 0 && idioma < Ttodas.length && destinatario == Ttodas[idioma])) {
            return true;
        }
        return false;
    } //matches

    public void setdestinatario(String dest) {
        destinatario = dest;
    }
} //Class buscardestinatario
