package LanraTra;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
* Clase Pantalla Administrar GruposUsuario.
*
* Lista los grupos seleccionados, para asignarselos a un usuario.
*/

public class pantallaadministrargruposusuario extends List  implements CommandListener{

	private String usuario;
	
	/**
	* Vector para guardar los nombres de los grupos.
	*/
	private Vector listaGrupos;
	private String nombreGrupo;
	
	/**
	* Enlace al midlet.
	*/
	private LanraTra_2 midlet;
	
	/**
	* Mensaje de ayuda.
	*/
	private ayuda AYUDA;
	
	/**
	* Comandos.
	*/
	private Command volver;
	private Command aceptar;
	
	/**
	 * Each table is indexed by LanraTra_2.getidioma() as 0 Spanish, 1 English, 2 Basque. All
	 * three must keep that order and length.
	 */
	static String[] Tgrupos={"Grupos","Groups", "Taldeak"};
	static String[] Tvolver={"Atrás","Back", "Atzera"};
	static String[] Taceptar={"Aceptar","Ok", "Onartu"};

				
	/** 
	* Constructor con argumentos.
	* Establece el título de la pantalla.
	* Agrega los comandos Aceptar y Atrás. 
	*/
	public pantallaadministrargruposusuario(LanraTra_2 midlet, String cadena){
		
		
		// A MULTIPLE list: every row has its own check box that isSelected(i) reads on
		// Aceptar. The empty title is replaced next. For user u1 the title is "Grupos de u1",
		// "u1's Groups" or "u1-ren Taldeak". For a language index outside 0..2 the title stays
		// empty.
		super("",List.MULTIPLE);
		
		/** 
		* Título del elemento List.
		*/
		if(LanraTra_2.getidioma()==0)this.setTitle(Tgrupos[LanraTra_2.getidioma()]+" de "+cadena);
		else if(LanraTra_2.getidioma()==1)this.setTitle(cadena+"'s "+Tgrupos[LanraTra_2.getidioma()]);
		else if(LanraTra_2.getidioma()==2) this.setTitle(cadena+"-ren "+Tgrupos[LanraTra_2.getidioma()]);
		
		/** 
		* Enlace al midlet.
		*/
		this.midlet=midlet;
		// Kept so that Aceptar updates the same user the screen was opened for.
		this.usuario=cadena;
		/** 
		* Establecemos el mensaje de ayuda.
		*/

		AYUDA=new ayuda();
		AYUDA.establecerayuda(Tgrupos[LanraTra_2.getidioma()]);
		this.setTicker(AYUDA);
		
		/**
		* Comandos
		*/
		volver = new Command(Tvolver[LanraTra_2.getidioma()],Command.BACK, 0);
		aceptar = new Command(Taceptar[LanraTra_2.getidioma()],Command.OK, 0);
		
		/** 
		* Se añaden al ámbito de la pantalla.
		*/
		this.addCommand(volver); 
		this.addCommand(aceptar); 
		
		this.setCommandListener(this); 
				
		// Filled last, after usuario is stored, because the initial ticks come from that user's
		// certificate.
		añadirListaGrupos();
			
	}


	/** 
	* Acciones a realizar en función del comando introducido.
	*/
	public synchronized void commandAction(Command c, Displayable s){
		
		// Atrás leaves without writing anything, so any ticks changed here are discarded.
		if(c==volver) 
			{
				
				midlet.verStandby();
			}				
		
		if(c==aceptar) 
			{
				
				actualizarGruposUsuario(usuario);	
			midlet.verStandby();	
			}				
	}
			
	/** 
	* Añade cada nombre de grupo a la List.
	* Si el usuario pertenece a un grupo, selecciona su casilla.
	*/	
	private void añadirListaGrupos(){
		
		
	RMSgrupos GRUPOS=new RMSgrupos();	
	Vector listaNombresGrupos=GRUPOS.obtenerListaGrupos();
	
			
	// A null result means there are no groups. The screen then shows one "Lista Vacia" row.
	if(listaNombresGrupos!=null){	
	//si la lista de grupos no esta vacia
		
	System.out.println("Lista de Grupos no Vacia.");
					
	RMScertificados Certificados=new RMScertificados();		
	// The certificate is used without a null check, so this screen requires that the user already
	// has a stored certificate.
	certificado CertUsuario=Certificados.recuperarCertificadoUsuario(usuario);
	
	String cadena= "";
	
	for(int i=0;i<listaNombresGrupos.size();i++){
		
		
		cadena=(String)listaNombresGrupos.elementAt(i);
		// Every name is appended, so row i always matches element i and setSelectedIndex(i) ticks
		// the right row.
		append(cadena, null);
		
		
		// Membership is stored by group ID, so the name is mapped to its ID first.
		if(CertUsuario.asociadoAGrupo(GRUPOS.obtenerIDGrupo(cadena))){
			System.out.println("FLAG SELECCIONADO");
			this.setSelectedIndex(i,true);
			
		}
		
	
			}
	}	
		else{
			append("Lista Vacia",null);
		}
	
	
}

/** 
* Funcion que actualiza los grupos del usuario.
*/

public void actualizarGruposUsuario(String nombreUsuario){

			// The certificate is read again from storage. All ticks are applied to this one
			// object, which is written back once after the loop.
			RMScertificados Certificados=new RMScertificados();		
			certificado CertUsuario=Certificados.recuperarCertificadoUsuario(nombreUsuario);
			
			RMSgrupos GRUPOS=new RMSgrupos();		
	
			int id=0;
	
	
/** 
* Actualizamos los grupos de los que forma parte el usuario
* en el certificado.
*/	
	
for(int i=0;i<this.size();i++){
	
	
	// The ID is looked up from the row text, so rows must hold exact group names. Rows whose ID is
	// 0 are skipped by both branches, which leaves their membership unchanged.
	id=GRUPOS.obtenerIDGrupo(getString(i));
		
 	
	if(isSelected(i) && (id!=0)){
		
		/** 
		* La casilla está seleccionada.
		*/
				
		System.out.println("Casilla Seleccionada "+getString(i)+" con ID "+id);
		
		/** 
		* Si el usuario NO forma parte del grupo, la añade.
		*/
		if(!CertUsuario.asociadoAGrupo(id))		CertUsuario.añadirGrupo(id);
	}
	
	else if(id!=0){
		
		/** 
		* La casilla no está seleccionada.
		*/
		
		System.out.println("Casilla  NO Seleccionada "+getString(i)+" con ID "+id);			
		
		/** 
		* Si el usuario forma parte del grupo, lo elimina.
		*/
		if(CertUsuario.asociadoAGrupo(id)) CertUsuario.eliminarGrupo(id);
	}		
	
      
		
	}

/** 
* Actualizamos el certificado.
*/	

Certificados.actualizarCertificado(CertUsuario);
		
CertUsuario.listarcertificado();
}

	/**
	 * MicroEmulator 2.0.1 scrolls a list to getSelectedIndex() when it shows it, and fails on the
	 * -1 that a MULTIPLE list returns, which leaves the screen without its commands. Nothing here
	 * reads the index of this list, so the view starts at the first row.
	 */
	public int getSelectedIndex(){
		return 0;
	}

}
