/*
 * Shows the groups that one user belongs to. The constructor sets a title in the current language,
 * a ticker and one back command, then fills the list once. For each group name from RMSgrupos it
 * looks up that group's ID. It keeps the name only when the user's certificate, loaded by name
 * from RMScertificados, is associated with that ID. Back returns to the main screen.
 */
package LanraTra;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class pantallavergruposusuario extends List implements CommandListener
{
	private String usuario;
	
	private Vector listaGrupos;
	
	private String nombreGrupo;
	
	private LanraTra_2 midlet;
	
	private ayuda AYUDA;
	/**
	 * Comando para volver
	 */
	private Command volver;
	/**
	 * Alguna de las cadenas como etiquetas de texto.
	 */
	static String Tgrupos[]={"Grupos","Groups","Taldeak"};
	/**
	 * Trás
	 */
	static String Tvolver[]={"Atrás","Back","Atzera"};
	
	
	/**
	 * pantallavergruposusuario(LanraTra_2 midlet, String usuario) es el constructor de la clase pantallavergruposusuario.
	 */
	public pantallavergruposusuario(LanraTra_2 midlet, String usuario)
	{
		super("",List.IMPLICIT);
		
		// The title's word order depends on the language index: 0 gives "Grupos de <usuario>", 1
		// gives "<usuario>'s Groups" and 2 gives "<usuario>-ren Taldeak".
		if (LanraTra_2.getidioma()==0) 
			this.setTitle(Tgrupos[LanraTra_2.getidioma()]+ " de " +usuario);
		else if (LanraTra_2.getidioma()==1) 
			this.setTitle(usuario+"'s "+Tgrupos[LanraTra_2.getidioma()]);
		else if (LanraTra_2.getidioma()==2) 
			this.setTitle(usuario+"-ren "+Tgrupos[LanraTra_2.getidioma()]);
		
		this.midlet=midlet;
		this.usuario=usuario;
		
		AYUDA=new ayuda();
		AYUDA.establecerayuda(Tgrupos[LanraTra_2.getidioma()]);
		this.setTicker(AYUDA);
			
		volver=new Command(Tvolver[LanraTra_2.getidioma()],Command.BACK,0);
		addCommand(volver);
		
		setCommandListener(this);
		
		añadirListaGrupos();

	}	
	/**
	 * Control de los comandos.
	 */
	public synchronized void commandAction(Command c, Displayable d)
	{		
		if(c==volver)
		{midlet.verStandby();}			
	}
	
	private void añadirListaGrupos()
	{
		RMSgrupos rmsgrupos = new RMSgrupos();
		Vector listaGrupos = rmsgrupos.obtenerListaGrupos();
		
		// Only a null vector shows the empty-list label. A non-null list in which the user matches
		// no group leaves the screen with no entries.
		if(listaGrupos != null) // la lista de grupos en RMS no está vacía
		{
			System.out.println("Lista de Grupos no Vacia.");
			
			RMScertificados rmscert = new RMScertificados();
			// The certificate is loaded once, before the loop, and the same object is checked
			// against every group ID.
			certificado cert = rmscert.recuperarCertificadoUsuario(usuario);
			
			for (int i=0; i<listaGrupos.size();i++)
			{
				String nombreGrupo = (String)listaGrupos.elementAt(i);
				int IDgrupo = rmsgrupos.obtenerIDGrupo(nombreGrupo);
				
				if (cert.asociadoAGrupo(IDgrupo)) 
				{
					append(nombreGrupo, null);
				}

			}

		}
		else{
			append("Lista Vacia", null);
		}
	}
}
