package LanraTra;

/**
 * Una entrada de la lista de destinatarios: su ID, su nombre y si esta marcada.
 * Un grupo lleva el ID vacio.
 */
public class Destinatario {

	private String IDdestinatario="";
	private String Nombredestinatario="";
	private boolean seleccionado=false;

	public void setDestinatario(String id, String nombre){
		IDdestinatario=id;
		Nombredestinatario=nombre;
	}

	// Copia la otra entrada, marca incluida.
	public void setDestinatario(Destinatario otra){
		IDdestinatario=otra.IDdestinatario;
		Nombredestinatario=otra.Nombredestinatario;
		seleccionado=otra.seleccionado;
	}

	public String getNombredestinatario(){
		return Nombredestinatario;
	}

	public String getIDdestinatario(){
		return IDdestinatario;
	}

	public boolean Seleccionado(){
		return seleccionado;
	}

	public void setSeleccionado(boolean s){
		seleccionado=s;
	}
}
