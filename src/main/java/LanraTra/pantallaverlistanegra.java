/*
 * Lists the users whose certificates are marked as blacklisted. Every stored certificate comes
 * from RMScertificados as a byte array. Each one from index 1 onward is loaded into a single
 * certificado, and its user name is appended when esListaNegra holds. The only command returns to
 * the main screen.
 */
package LanraTra;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class pantallaverlistanegra extends List implements CommandListener
{
	
	private Vector listaUsuarios;
	
	private LanraTra_2 midlet;
	
	private ayuda AYUDA;
	/**
	 * Comando para volver
	 */
	private Command volver;
	/**
	 * Alguna de las cadenas como etiquetas de texto.
	 */
	static String Tlistanegra[]={"Lista Negra","Black List","Zerrenda Beltza"};
	/**
	 * Trás
	 */
	static String Tvolver[]={"Atrás","Back","Atzera"};
	/**
	 * pantallaverlistanegra(LanraTra_2 midlet) es el constructor de la clase pantallaverlistanegra.
	 */
	public pantallaverlistanegra(LanraTra_2 midlet)
	{
		super("",List.IMPLICIT);
		this.midlet=midlet;
		
		this.setTitle(Tlistanegra[LanraTra_2.getidioma()]);
		
		
		AYUDA=new ayuda();
		AYUDA.establecerayuda(Tlistanegra[LanraTra_2.getidioma()]);
		this.setTicker(AYUDA);
			
		volver=new Command(Tvolver[LanraTra_2.getidioma()],Command.ITEM,0);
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
		{midlet.verStandby();}			
	}
	
	private void añadirListaUsuarios() 
	{
		RMScertificados rmscert = new RMScertificados();
		Vector listaUsuarios = rmscert.obtenerListaCertificados();
		certificado cert = new certificado();
		// A vector with fewer than two elements counts as empty, because element 0 is never
		// examined below.
		if(listaUsuarios==null||listaUsuarios.size()<=1) 
		{
			this.append("Lista Vacia", null);
		}
		else
		{
			for(int i=1;i<listaUsuarios.size();i++)
			{
				cert.setCertificado((byte[])listaUsuarios.elementAt(i));
				// If certificates exist but none is blacklisted, nothing is appended and the list
				// stays blank.
				if(cert.esListaNegra())this.append(cert.Nombreusuario,null);
			}
		}
	}
}
