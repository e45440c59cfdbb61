/*
 * Lists the users that belong to one named group. The group name is resolved to an ID once,
 * through RMSgrupos. Every stored certificate byte array from RMScertificados is then loaded into
 * a single reused certificado, and its user name is appended when asociadoAGrupo accepts that ID.
 * Back goes to the groups screen through verGrupos, not to the main screen.
 */
package LanraTra;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class pantallaverusuariosgrupo extends List implements CommandListener
{
	
	private String grupo;
	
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
	static String Tusuarios[]={"Usuarios","Users","Erabiltzaileak"};
	/**
	 * Trás
	 */
	static String Tvolver[]={"Atrás","Back","Atzera"};
	
	
	/**
	 * pantallaverusuariosgrupo(LanraTra_2 midlet, String grupo) es el constructor de la clase pantallaverusuariosgrupo.
	 */
	public pantallaverusuariosgrupo(LanraTra_2 midlet, String grupo)
	{
		super("",List.IMPLICIT);
		this.midlet=midlet;
		this.grupo=grupo;
		// The title's word order depends on the language index: 0 gives "Usuarios de <grupo>", 1
		// gives "<grupo>'s Users", and any other index gives "<grupo> Erabiltzaileak".
		if (LanraTra_2.getidioma()==0) 
			this.setTitle(Tusuarios[LanraTra_2.getidioma()]+ " de " +grupo);
		else if (LanraTra_2.getidioma()==1) 
			this.setTitle(grupo+"'s "+Tusuarios[LanraTra_2.getidioma()]);
		else
			this.setTitle(grupo+" "+Tusuarios[LanraTra_2.getidioma()]);
		
		AYUDA=new ayuda();
		AYUDA.establecerayuda(Tusuarios[LanraTra_2.getidioma()]);
		this.setTicker(AYUDA);
			
		volver=new Command(Tvolver[LanraTra_2.getidioma()],Command.BACK,0);
		addCommand(volver);
		
		setCommandListener(this);
		
		añadirListaUsuarios();

	}	
	/**
	 * Control de los comandos.
	 */
	public synchronized void commandAction(Command c, Displayable d)
	{		
		if(c==volver)
		{midlet.verGrupos();}			
	}
	
	private void añadirListaUsuarios() 
	{
		RMScertificados rmscert = new RMScertificados();
		Vector listaUsuarios = rmscert.obtenerListaCertificados();
		
		// Fewer than two certificates shows "Lista Vacia". When there are two or more, the loop
		// below starts at index 0, so the first certificate is checked as well.
		if(listaUsuarios != null&&listaUsuarios.size()>1) // la lista de usuarios en RMS no está vacía
		{
			RMSgrupos rmsgrupos = new RMSgrupos();
			certificado cert = new certificado();
			System.out.println("Lista de Usuarios no Vacia.");
			// The ID is looked up once, before the loop, and the same value is tested against
			// every certificate.
			int IDgrupo = rmsgrupos.obtenerIDGrupo(grupo);		
			
			for (int i=0; i<listaUsuarios.size();i++)
			{
				cert.setCertificado((byte[])listaUsuarios.elementAt(i));
				if(cert.asociadoAGrupo(IDgrupo))
				{
					append(cert.Nombreusuario,null);
				}
			}
		}
		else{
			append("Lista Vacia", null);
		}
	}
}
