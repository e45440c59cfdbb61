/*
 * Builds a modal information alert that shows the license terms in the language returned by
 * LanraTra_2.getidioma(). The constructor first creates an empty INFO alert, then sets its title
 * from TEULA, keeps the midlet reference, turns off the timeout, attaches a logo image and finally
 * calls establecermensaje, which picks the body text. The same language index selects both the
 * title and the text, so TEULA and the text array in establecermensaje must each keep three
 * entries in the same language order. An index outside 0..2 throws ArrayIndexOutOfBoundsException
 * at the first lookup, in the constructor, before the alert is complete.
 */
package LanraTra;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Image;

/**
* Clase EULA.
*
* Muestra un mensaje con el texto de las condiciones del EULA.
*/

public class pantallaEULA extends Alert{
	
	
	/**
	* Array con los títulos del contrato.
	*/
	private String[] TEULA={"","", ""};
	
	/**
	* Texto E.U.L.A.
	*/
	private String texto = "";
	
	/**
	* Imagen E.U.L.A.
	*/
	private Image imagenEULA;
	
	
	/** 
	* Constructor con argumentos.
	*/
	public pantallaEULA(LanraTra_2 midlet){
		
		// The alert starts with an empty title and no text or image, because all three are filled
		// in afterwards from the language index, and INFO is the alert type. The call to super
		// must come first in the constructor, so the language-dependent values cannot be passed
		// here directly.
		super("", null, null, AlertType.INFO);
		
		/** 
		* Titulo del mensaje.
		*/
		this.setTitle(TEULA[LanraTra_2.getidioma()]);	
		
		// The reference is assigned after super because Java requires the superclass constructor
		// to run first. The field itself is declared at the end of the class, which Java allows.
		this.midlet = midlet;
		
		/** 
		* Establecemos que no tiene Timeout.
		*/
		this.setTimeout(Alert.FOREVER);
		
		/** 
		* Cargamos la imagen.
		*/
		try 
		{
			// The leading slash makes the path absolute from the root of the application's
			// resource files. If the resource cannot be loaded, the exception is caught below and
			// imagenEULA keeps its default of null.
			imagenEULA=Image.createImage("/logomarca.PNG");
		}
		catch (Exception e) 
		{
			// A failed image load is only logged to the console and the constructor goes on, so
			// the terms are still shown without the logo.
			System.out.println("Error de imagen en EULA.\n"+e);
		}
		
		// When the load failed, imagenEULA is null here, and under MIDP, Alert.setImage(null)
		// leaves the alert with no image rather than failing.
		this.setImage(imagenEULA);
		
		// This runs last, after the alert is set up, and it fills the body through setString.
		// Because the timeout was set to Alert.FOREVER earlier, the alert stays on screen until
		// the user dismisses it.
		establecermensaje();
		
	}
	
	
	/** 
	* Establece el texto dependiendo del idioma.
	*/
	private void establecermensaje(){
	
		// A three-element array literal is built and indexed in a single expression, so every call
		// creates all three texts and keeps only the one for the current language. Index 0 holds
		// the Spanish text and index 1 the English text, while index 2 holds only a one-sentence
		// notice instead of a full set of terms. For example, getidioma() returning 1 selects the
		// English block.
		texto=new String[]{
                            "EULA Condiciones Legal\n\n" +
                            "1 - Propiedad del Sitio Web\n\n" +
                            "El sitio web es propiedad de LanraTra, S.L., compañía Española, cuya sede social " +
                            "se encuentra ubicada en C/ Ejemplo, 1. 00000 - CIUDAD. España. Registrada en el " +
                            "Registro Mercaltil Central.\nEl editor del sitio web es Juan Pérez Gómez de " +
                            "Estudio Ejemplo Desarrollos en Internet, cuya sede social cuya sede social se encuentra " +
                            "ubicada en Plaza Ejemplo 1, 1º A.. Registrada en el Registro Mercaltil " +
                            "Central bajo el N.I.F. 00000000T.\n\n" +
                            "2 - Contenidos del sitio web.\n\n" +
                            "''Contenidos del sitio web'' se refieren a la estructura general, los textos, las imagenes " +
                            "fijas o en movimiento y los sonidos que forman el sitio web.\n\n" +
                            "Reservados todos los derechos de reproducción, incluyendo documentos, iconos y fotos " +
                            "descargables.\nLa reproducción o presentación total o parcial  de éste sitio web y de sus " +
                            "contenidos, sea cual fuese el medio, sin el anterior consentimiento expreso y escrito " +
                            "de LanraTra, S.L., está prohibido y castigado por las leyes que cubren los derechos " +
                            "de autor según la Ley de Propiedad Intelectual Española.\n\n" +
                            "3 - Licencia de Usuario para los Contenidos del Sitio Web.\n\n" +
                            "Por el simple hecho de conectarse al sitio web, el usuario acuerda aceptar y conformarse " +
                            "con la Licencía de usuario de Lanratra, S.L. para los Contenidos del Sitio Web, que es " +
                            "estrictamente regulado siguiendo las obligaciones siguientes:\n\n" +
                            "• Ésta Licencia no exclusiva no podrá ser transferida a ninguna tercera parte.\n\n" +
                            "• Los derechos de uso y transmisión son concedidos en tanto éstos son reconocidos a " +
                            "LanraTra, S.L.\n  Excepto a  LanraTra Software cuyos derechos de uso están limitados " +
                            "al uno privado y personal.\n\n" +
                            "• Cualquier otro uso se encuentra sujeto a consentimiento anterior expreso y " +
                            "escrito de LanraTra, S.L.\n\n" +
                            "Qualquier violación de éstas estipulaciones expone al delicuente y qualquier " +
                            "otra parte responsable a persecución según las leyes criminales y civiles Españolas.\n\n" +
                            "4 - Descarga de Software LanraTra\n\n" +
                            "LanraTra, S.L. mantiene los derechos de propiedad intelectual de todo el 'Software' " +
                            "disponible para su descarga desde el sitio web.\n" +
                            "En consecuencía, la adquisición de los derechos de Licencia de Usuario de Software " +
                            "ofrecidos por LanraTra, S.L. está sujeta a las Condiciones Generales que pueden ser " +
                            "consultadas en el presente documento.\n" +
                            "El usuario final debe aceptar estas Condiciones Generales para instalar el 'Software'.\n" +
                            "Cualquier reproducción o redistribución de Software que no esté deacuerdo con las Condiciones " +
                            "Generales es un infringimiento de los Derechos de Autor propiedad de LanraTra, S.L.\n\n" +
                            "5 - Ley de Protección de Datos Personales Española.\n\n" +
                            "Los Usuarios del Sitio Web y el Software de LanraTra, S.L. son responsables de estar " +
                            "sujetos a lo previsto en la Ley Española de Protección de Datos Personales, la violacion " +
                            "de éstos podría estar sujeto a persecución criminal. En Particular, dado que los datos " +
                            "de usuario a los que se podría acceder están relacionados con un nombre especifico, los " +
                            "Usuarios deben abstenerse de qualquier recolección, uso ilegal y en terminos generales, " +
                            "de cualquier acto que pudiese infringir en la vida privada o la reputación de las personas " +
                            "físicas o jurídicas.\n\n" +
                            "Siguiendo la Ley de Protección de Datos Personales Española, usted tiene el derecho a acceder, " +
                            "modificar, corregir y borrar cualquier información sobre usted. Usted puede ejercer este derecho " +
                            "enviando una carta al domicilio social de LanraTra, S.L.\n\n" +
                            "6 - Marcas Comerciales\n\n" +
                            "Las Marcas Comerciales de LanraTra, S.L. que aparecen en el sitio web son Marcas Comerciales " +
                            "Registradas en el Registro Comercial Central Español.\n\n" +
                            "Cualquier reproducción total o parcial de estas Marcas Comerciales sin el consentimiento expreso " +
                            "por escrito de LanraTra, S.L. está prohibido. Usted puede dirigir cualquier petición para " +
                            "este consentimiento enviando una carta al domicilio social de LanraTra, S.L.\n\n" +
                            "Otras Marcas Comerciales que pudiesen aparecer en el web site son tambien Marcas Comerciales " +
                            "Registradas y no podrán ser reproducidas sin el consentimiento anterior de sus propietarios.\n\n" +
                            "7 - Hypertextos\n\n" +
                            "LanraTra, S.L. no se hace responsable de cualquier hypertexto en el sitio web referido " +
                            "a otras conexiones en internet. Otros sitios web accesibles a través de hipertextos no " +
                            "están sujetos al control de LanraTra, S.L., por tanto LanraTra, S.L. declina toda " +
                            "responsabilidad sobre su contenido, los tenlaces que pueda contener y cualquier cambio o " +
                            "actualización realizada a esta.\n\n" +
                            "8 - Mensajería\n\n" +
                            "El usuario por el hecho de descargarse el software acepta compartir su conexión con los demás " +
                            "usuarios manteniendo la total privacidad y confidencialidad de sus comunicaciones.\n\n" +
                            "9 - El usuario se obliga a no transmitir, difundir o poner a disposición de terceros " +
                            "o de otros usuarios a través de los medios facilitados por LanraTra, S.L. " +
                            "contenidos, imágenes o textos que de qualquier forma (1) contravengan o atenten " +
                            "contra los derechos fundamentales y libertades públicas; (2) induzcan, inciten o " +
                            "promuevan actuaciones delictivas, denigratorias, difamatorias, infamantes, violentas, " +
                            "actuaciones, actitudes o ideas discriminatorias por razón de sexo, raza, religión, " +
                            "creencias, edad o condición; (3) incorporen, pongan a disposición o permitan acceder a " +
                            "productos, elementos, imágenes y/o servicios delictivos, violentos, pornográficos, degradantes " +
                            "o, en general, contrarios a la ley, a la moral y buenas costumbres o al orden público, " +
                            "y en particular aquéllos que pudieran atentar contra los derechos de los menores; (4) " +
                            "se encuentren protegidos por cualesquiera derechos de propiedad intelectual o industrial.\n\n" +
                            "10 - Información\n\n" +
                            "A pesar de todo el cuidado y la atención tomada en la creación y operación del sitio " +
                            "web y del Software y su puesta al día frecuente, se podrían haber colado errores " +
                            "en la información y/o los documentos presentados en el sitio web. Los Usuarios del " +
                            "Sitio Web portanto deben realizar todas las verificaciones necesarías.\n\n" +
                            "11 - LanraTra, S.L. no concede licencia alguna o autorización de uso de ninguna clase " +
                            "sobre los derechos de propiedad intelectual o industrial de su titularidad o de terceros.\n\n" +
                            "12 - Dada la especial naturaleza intangible del producto, no se admitirán devoluciones " +
                            "de los importes pagados por los usuarios o clientes.",
                            "EULA Legal notices\n\n" +
                            "\n1 - Site ownership\n\n" +
                            "This Site is owned by LanraTra, S.L., a Spanish joint-stock company with a Management Board, " + 
                            " whose principal place of business is at Ejemplo St., 1, 00000 - CIUDAD, Registered with the " +
                            "Central Commercial Register.\n\nThe Site Editor is Juan Pérez Gómez , from Estudio Ejemplo " +
                            "Internet Development.\n\n" +
                            "\n2 - Site Contents\n\n" +
                            "'Site Contents' means the general structure, the texts, the animated or still images, " +
                            "and the sounds that make up the Site.\n\nAll reproduction rights are reserved, including " +
                            "downloadable documents and photographic and iconographic images.\n\nAny total or partial " +
                            "reproduction or presentaiton of this Site and its Contents, by any means whatsoever, " +
                            "without the prior express and written consent of LanraTra, S.L., is forbidden and " +
                            "punishable under the laws covering copyright infringement pursuant to Spanish " +
                            "Intellectual Property Code.\n\n" +
                            "\n3 - User License for Site Contents\n\n" +
                            "By the simple fact of connecting to the Site, the User agrees to accept and comply with the " +
                            "LanraTra, S.L. User License for Site Contents that is strictly regulated pursuant to the " +
                            "following mandatory obligations:\n\n• This non exclusive License may not be transferred to any " +
                            "third party.\n\n• The rights of use and transmission are granted as long as they are acknowledged " +
                            "to LanraTra, S.L. Except for LanraTra Software which rights of use are limited to personal " +
                            "and private use.\n\n• Any other use is subject to the prior, express and written consent of " +
                            "LanraTra, S.L.\n\n" +
                            "Any violation of these stipulations exposes the offender and other liable third parties to " +
                            "prosecution under the criminal and civil laws of Spain.\n\n" +
                            "\n4 - Downloading LanraTra software\n\n" +
                            "LanraTra holds the intellectual property rights to all software (the 'Software') available " +
                            "for downloading from the Site.\n\nConsequently, acquiring the license rights to Software offered " +
                            "by LanraTra, S.L. is subject to the General Conditions that may be consulted here.\n\nThe " +
                            "end-user must accept these General Conditions in order to install Software.\n\nAny reproduction or" +
                            " redistribution of Software that does not compy with the General Conditions is a copyright " +
                            "infringement and may be subject to criminal prosecution.\n\n" +
                            "\n5 - Spanish Law on Personal Data Protection.\n\n" +
                            "Users of the LanraTra, S.L. Site and Software are responsible for complying " +
                            "with the provisions of the Spanish Law on Personal Data Protection, violation " +
                            "of which may be subject to criminal prosecution. In particular, since the data " +
                            "users may access is related to a specific name, they must refrain from any collection, " +
                            "illegal use, and in a general way, from any act that might infringe on an individual's or a " +
                            "legal entity's private life or his/her/its reputation.\n\nPursuant to Spanish Law on Personal " +
                            "Data Protection, you have the right to access, modify, correct, and delete any data " +
                            "about you. You may exercise this right by sending a letter to our principal place of business.\n\n" +
                            "\n6 - Trademarks\n\n" +
                            "Trademarks of LanraTra, S.L. appearing on the Site are registered trademarks.\n\n" +
                            "Any total or partial reproduction of these trademarks without the express consent of LanraTra, " +
                            "S.L. is forbidden. You may address any request for this consent to our principal place of business.\n\n" +
                            "Other trademarks appearing on the Site are also registered trademarks and may not be reproduced " +
                            "without the prior consent of their owners.\n\n" +
                            "\n7 - Hypertext links\n\n" +
                            "LanraTra, S.L. may not be held liable for any hypertext links on the Site leading to " +
                            "other Internet connections. Other sites accessible through the hypertext links are not subject " +
                            "to the control of LanraTra, S.L., therefore LanraTra, S.L. declines all liability for their " +
                            "content, the links they may contain, and any changes or updates made to them.\n\n" +
                            "\n8 - Messaging Services\n\n" +
                            "Users by the fact of downloading the softwara agree to share their conection with others users keeping " +
                            "full privacity and confidenciality in theirs comunications.\n\n" +
                            "\n9 – The user can't transmit, spread, or give to a third person contents, images or text that, in any way " +
                            "(1) contravene the fundamental rights and public liberties; (2) induce or promote delictive, denigrating, " +
                            "difamatory or violent actions, disciminatory behaviours, attitudes or ideas concerning sex, race, religion, " +
                            "believes, age or condition using the services provided by LanraTra S.L; (3) have, or grant access to " +
                            "delictive, violent or pornographic products, elements, images and/or services, or, generally, contrary to " +
                            "the law, moral and good uses or the public order, and particularlly those which could go against the minor aged; " +
                            "(4) are protected by any intellectual or industrial property rights.\n\n" +
                            "\n10 - Information\n\n" +
                            "Despite all the care and attention given to the creation and operation of this Site and software and its " +
                            "frequent updating, errors may have slipped into information and/or documents presented on the Site. " +
                            "Site users are therefore asked to conduct all verifications.\n\n" +
                            "\n11 – LanraTra, S.L. does not give any licence or use authorization of any kind over the " +
                            "intellectual or industrial property rights of its titularity or third parts.\n\n" +
                            "\n12 – Because of the intangible nature of the product, there will be no refunding of the " +
                            "quantities paid by the clients or users.",
                            "Barkatu, baina oraindik ez daukagu Azken Erabiltzailearen Baimena Kontratua Euskeraz."}[LanraTra_2.getidioma()];
		
		
		
		// setString replaces any body text the alert already had, so calling establecermensaje
		// again after the language changes would show the text for the new index.
		this.setString(texto);
	}
	
	/**
	 * The constructor fills this field with the midlet passed by the caller, and no method shown
	 * here reads it.
	 */
	private LanraTra_2 midlet;
	
	
}
