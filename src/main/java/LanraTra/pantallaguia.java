/*
 * Shows one fixed help text, chosen by tipoayuda, in an information alert that stays until
 * dismissed. The title is left empty. The texts are Spanish whatever language is selected, unlike
 * the other screens, which use getidioma().
 */
package LanraTra;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

public class pantallaguia extends Alert {
	
	private LanraTra_2 midlet;
	private String[] Tguia = {"","",""};
	/**
	 * Index into the message array built in establecermensaje; it must be set before that method
	 * runs.
	 */
	private int tipoayuda;
	private String texto="";
	
	/**
	 * Stores tipoayuda before calling establecermensaje, which reads the field.
	 */
	public pantallaguia(LanraTra_2 mi, int tipoayuda) {
		super("",null,null,AlertType.INFO);
		midlet = mi; 
		// The text stays until the user dismisses it.
		setTimeout(Alert.FOREVER);
		this.tipoayuda=tipoayuda;
		establecermensaje ();
		}
	
	/**
	 * Builds the texts on each call and shows the one at tipoayuda.
	 */
	private void establecermensaje(){
		// Six texts, valid indexes 0 to 5: introduction, supported devices, usage ideas, setup
		// before opening, step-by-step guide, and contact details.
		String[] mensaje = {
				"Exchange! es un espacio de colaboraci\u00f3n para expresar tus opiniones, propuestas, consultas y recomendaciones entre los amigos, con los que compartes un aprecio mutuo.\n\n"+
				"Exchange! crea una red de comunicaciones v\u00eda bluetooth formada por los m\u00f3viles propios de los usuarios. "
				,
				"Nokia: 6230, 6230i, 6255, 6260, 6600, 6620, 6630, 6670, 6680, 6681, 6682, 7610, 7700, 7710, 8800, 8801, 9290, N70, N90, N91, 9300(i), 9500\n\n"+
				"Sendo X, Sendo X2\n\n"+
				"Siemens: SX1, S65, SK65, S75, SL75\n"+
				"\n SonyEricsson: K750/i, W800/i, K600 series, P800, P900, P910/i, Z 520\n"+
				"\nPanasonic: X 700?, X 800?"+
				"\n\nMotorola A1000"+
				"\n\nBenQ P30/3x" +
				"\n\n\nPDAs Compatibles con Exchange!\n" +
				"\nPalm One y Pocket PC que cuenten con los siguientes requisitos:\n" +
				"\nBluetooth\nMVJ Java 2 ME MIDP 2.0 con soporte Bluetooth APIs JSR-82.",
				"\u00a1Organiza Fiestas\n"+
				"\nViajes, excursiones, quedadas"+
				"\n\nAdvertencias" +
				"\n\nPoemas" +
				"\n\nEncuentra a tus amig@s usando 'Buscar Usuarios'"
				,
				"Antes de abrir Exchange!, en el men\u00fa \u201cConectividad\u201d:\n"+
				"\nActiva Bluetooth.\n"+
				"\nNombra Bluetooth con un nombre facilmene reconocible por tus amig@s como un apodo, o por el nombre de una afici\u00f3n de la que quieras encontrar Gente.\n" +
				"\nCambia la \u201cVisibilidad de mi tel\u00e9fono\u201d a 'Mostrado a Todos'.",
				"" +
				"0\u00ba  Escoge el idioma.\n" +		
				"\n\n1\u00ba  Compartir:" +
				"\n\nRecomienda Exchange! a tus amig@s.\n"+
				"\n\n2\u00ba  'Buscar Usuarios' en men\u00fa \u201cOpciones\u201d:"+
				"\n\nOtorga permisos a las Personas que aprecias para recibir sus mensajes y que ellas puedan recibir los tuyos."+
				"\n\nRepite este paso con cada Persona y ellas contigo."+
				"\n\nLocaliza a los amig@s en lugares concurridos como discotecas, conciertos... en un radio de 10 metros."+
				"\n\n\n3\u00ba  Gestiona Grupos de Amigos / Destinatarios:"+
				"\n\nCrea nuevos grupos de destinatarios y asigna destinatarios a uno u otro grupo, o a varios grupos a la vez."+
				"\n\n\n4\u00ba Divulgar un Mensaje:"+
				"\n\nDesde la pantalla \u201cMensajes de ...\u201d pulsa \u201copciones -> 'Mensaje Nuevo'."+
				"\n\nInscribe el contenido, asigna los destinatarios y/o grupos de destinatarios a los que quieres divulgar el mensaje."+
				"\n\nExchange! divulgar\u00e1 los mensajes por ti de un usuario a otro v\u00eda Bluetooth."+
				"\n\n\n5\u00ba  Leer los mensajes:"+
				"\n\nEn la pantalla \u201cMensajes de...\u201d aparece una lista de usuarios, uno propio donde se guardan tus mensajes publicados y tantos otros como amig@s te hayan concedido permiso."+
				"\n\nPulsa sobre el nombre para ver sus mensajes ordenados por Fecha."+
				"\n\n\n6\u00ba  Ocultar/Minimizar Exchange!: Presiona la tecla \u201cMen\u00fa\u201d."+
				"\n\nSe mantendr\u00e1 la conexi\u00f3n Bluetooth activa y continuar\u00e1 divulgando y recibiendo mensajes mientras usas otras funciones del m\u00f3vil.",
				
				"info@empresa.example\n\n"+
				"Tlf.: 000.00.00.00\n\n"+
				"C/ Calle Ejemplo, 1. 1\u00ba A\n"+
				"00000 Ciudad\n\n" +
				"www.empresa.example"
				
		};
		// An index outside 0 to 5 throws ArrayIndexOutOfBoundsException, so the constructor fails.
		texto=mensaje[tipoayuda];
		setString(texto);
	}
	
}
