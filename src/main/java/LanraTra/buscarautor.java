/*
 * Record filter that accepts stored records whose author field equals a given name, decoding each
 * record only up to that field; setAutor lets one instance be reused for another name.
 */
package LanraTra;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordFilter;

public class buscarautor implements RecordFilter {

    //Valor de autor que acepta todos los registros, por idioma
    private String[] Ttodas = {"", "", ""};
    private String autor;

    public buscarautor(String s) {
        autor = s;
    }

    public boolean matches(final byte[] data) {
        String nombreRegistro = "";
        try {
            //Leer datos del registro hasta el autor
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bis);
            //ID
            dis.readInt(); //Apto para Borrado IDRMS
            dis.readInt();
            dis.readInt();
            dis.readInt();
            nombreRegistro = dis.readUTF();
            System.out.println("Autor en Matches: " + nombreRegistro);
        } catch (Exception e) {
            LanraTra_2.setlog("BuscarAutor matches " + e + "\n");
            return false;
        }
        System.out.println("Comparacion: " + autor + " y " + nombreRegistro);
        // Author equality uses compareTo; the accept-all case compares autor by reference with the
        // Ttodas entry for the current language, so only that exact String object matches it.
        if (nombreRegistro.compareTo(autor) == 0 || autor == Ttodas[LanraTra_2.getidioma()]) {
            return true;
        }
        return false;
    } //matches

    public void setAutor(final String auto) {
        autor = auto;
    }
    public String getAutor(){
        return autor;
    }
} //Class buscarautor
