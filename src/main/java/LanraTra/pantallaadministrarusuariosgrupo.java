package LanraTra;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/**
* Clase Pantalla Administrar UsuariosGrupo.
*
* Lista los usuarios seleccionados, para asignarselos al grupo.
*/

public class pantallaadministrarusuariosgrupo extends List  implements CommandListener{

	private String grupo;
	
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
	
	static String[] Tusuarios={"Usuarios","Users", "Erabiltzaileak"};
	static String[] Tvolver={"Atrás","Back", "Atzera"};
	static String[] Taceptar={"Aceptar","Ok", "Onartu"};

	
	/**
	 * Row icons: index 0 for users not on the black list, index 1 for users with ListaNegra set.
	 * If loading fails, the missing entries stay null and those rows are appended without an icon.
	 */
	private Image[] imagenesusuarios;
				
	/** 
	* Constructor con argumentos.
	* Establece el título de la pantalla.
	* Agrega los comandos Aceptar y Atrás. 
	*/
	public pantallaadministrarusuariosgrupo(LanraTra_2 midlet, String cadena){	

		// A MULTIPLE list: each user row has its own check box read on Aceptar.
		super("",List.MULTIPLE);
		
		/** 
		* Título del elemento List.
		*/
		if(LanraTra_2.getidioma()==0)this.setTitle(Tusuarios[LanraTra_2.getidioma()]+" de "+cadena);
		else if(LanraTra_2.getidioma()==1)this.setTitle(cadena+"'s "+Tusuarios[LanraTra_2.getidioma()]);
		else if(LanraTra_2.getidioma()==2) this.setTitle(cadena+"-ko "+Tusuarios[LanraTra_2.getidioma()]);
		
		/** 
		* Enlace al midlet.
		*/
		this.midlet=midlet;
		this.grupo=cadena;
		/** 
		* Establecemos el mensaje de ayuda.
		*/

		AYUDA=new ayuda();
		AYUDA.establecerayuda(Tusuarios[LanraTra_2.getidioma()]);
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
		
		
		/** 
        * Imagenes Estado Usuario.
        */
        imagenesusuarios=new Image[2];
        
        try 
        {
            imagenesusuarios[0]=Image.createImage("/autor conf.PNG");
            imagenesusuarios[1]=Image.createImage("/autor neg.PNG");
        }

        catch (Exception e) 
        {
            System.out.println("Error de imágenes menú "+e);
        }	
		
		añadirListaUsuarios();
			
	}


	/** 
	* Acciones a realizar en función del comando introducido.
	*/
	public synchronized void commandAction(Command c, Displayable s){
		
		if(c==volver) 
			{
				// Atrás returns to the groups screen without saving the ticks.
				midlet.verGrupos();
			}				
		
		if(c==aceptar) 
			{
				actualizarUsuariosGrupo(grupo);		
				midlet.verGrupos();
			}				
	}
			
	/** 
	* Añade cada nombre de usuario a la List.
	* Si el usuario pertenece a un grupo, selecciona su casilla.
	*/	
	private void añadirListaUsuarios(){
		
		
	RMScertificados certificados=new RMScertificados();		
	Vector usuarios=certificados.obtenerListaCertificados();
	
	// Fewer than two stored certificates counts as empty, and only the "Lista Vacia" row is shown.
	if((usuarios!=null) && (usuarios.size()>1)){
	//si la lista de usuarios no esta vacia
	
	RMSgrupos GRUPOS=new RMSgrupos();
	// The group ID is looked up once and used for every row.
	int id=GRUPOS.obtenerIDGrupo(grupo);
	
	System.out.println("Lista de Usuarios no Vacia.");
	
	// One certificado object is reused; setCertificado refills it from each stored record.
	certificado usuario=new certificado();		
			
				
	String cadena= "";
	// contador is the row index, which falls behind i once the logged-in user is skipped. With
	// certificates [u1, logged-in, u2], u2 is i = 2 but row 1, so ticks must use contador.
	int contador=0;
	
	for(int i=0;i<usuarios.size();i++){
		
		usuario.setCertificado((byte[])usuarios.elementAt(i));
		/**
		* No aparece el nombre de usuario con el que se ha accedido.
		*/
		if(usuario.Nombreusuario.compareTo(LanraTra_2.NOMBREUSUARIO)!=0){
		
		if(usuario.ListaNegra){
			
			this.append(usuario.Nombreusuario, imagenesusuarios[1]);
		}
		else {
			this.append(usuario.Nombreusuario, imagenesusuarios[0]);
		}
		
		if(usuario.asociadoAGrupo(id)){
			System.out.println("FLAG SELECCIONADO");
			this.setSelectedIndex(contador, true);			
		}
		contador++;
		}
		}
	}	
		else{
			this.append("Lista Vacia",null);
		}
	
	
}

/** 
* Funcion que actualiza los usuarios del grupo.
*/

private void actualizarUsuariosGrupo(String grupo){

			RMSgrupos RMS=new RMSgrupos();	
			int id=RMS.obtenerIDGrupo(grupo);
			
			RMScertificados Certificados=new RMScertificados();	
			certificado usuario;

			
	/** 
	* Actualizamos los usuarios que forman parte del grupo
	**/	
	
for(int i=0;i<this.size();i++){	
	
		
	// Each row text is looked up as a user name. When the lookup returns null, the row is neither
	// changed nor saved.
	usuario=Certificados.recuperarCertificadoUsuario(this.getString(i));
	
	/**
	* Existe el usuario.
	*/
	if(isSelected(i) && (usuario!=null)){
		
		/** 
		* La casilla está seleccionada.
		*/
				
		System.out.println("Casilla Seleccionada "+getString(i)+" con ID "+id);
		
		/** 
		* Si el usuario NO forma parte del grupo, lo añade.
		*/
		if(!usuario.asociadoAGrupo(id))	usuario.añadirGrupo(id);						
	}
	
	/**
	* Existe el usuario pero no está seleccionada la casilla.
	*/
	else if(usuario!=null){
		
		/** 
		* La casilla no está seleccionada.
		*/
		
		System.out.println("Casilla  NO Seleccionada "+getString(i)+" con ID "+id);			
		
		/** 
		* Si el usuario forma parte del grupo, lo elimina.
		*/
			if(usuario.asociadoAGrupo(id)) usuario.eliminarGrupo(id);	
					
	}		
	
	
	/**
	* Si el usuario es null, no debe quitarle el grupo.
	*/
	
	
	/** 
	* Actualizamos el certificado.
	*/	
	
	if(usuario!=null){
	// Every user found is written back, one write per row, even when the membership did not
	// change.
	Certificados.actualizarCertificado(usuario);
	usuario.listarcertificado();
	}																								
	}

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
