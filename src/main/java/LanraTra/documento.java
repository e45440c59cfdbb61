/*
 * Holds one stored message record (a ticket, carnet, forum post or ad) and converts it between
 * three forms: the binary record kept in the record store, the individual fields, and a short text
 * line used in lists. inicializarvariables reads the binary layout and setByteDoc writes it in the
 * same order. The order is ID, type, send state and read state as ints, then subscriber name and
 * ID, the long timestamp, the date text, the recipient count, a name and ID pair for each
 * recipient, and finally the content. After any field change, setByteDoc must run before
 * byteDocumento is saved, because it also rebuilds the list line. The state methods map a send
 * state to its next value from the direction, the certified flag and the global operation mode,
 * and some of them re-serialize.
 */
package LanraTra;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.StringItem;

public class documento
{
	/**
	 * Type codes stored in Tipo; TIPO below only has labels for codes 0 to 3.
	 */
	public static final int TICKET=0;
	public static final int CARNET=1;
	public static final int FORO=2;
	public static final int ANUNCIO=3;
	public static final int CERTIFICADO=5;
	
	/**
	 * Values for EstadoLectura.
	 */
	public static final int NOLEIDO=0;
	public static final int LEIDO=1;
	
	/**
	 * Send-state codes 0 to 9 stored in EstadoEnvio; they double as indexes into ESTADO, so their
	 * order must match that array.
	 */
	public static final int DISPONIBLE=0;
	public static final int ENVIADOPENDIENTE=1;
	public static final int PRESENTADOPENDIENTE=2;
	public static final int ENVIADOPARABORRAR=3;
	public static final int PRESENTADO=4;
	public static final int RECIBIDOPENDIENTE=5;
	public static final int VALIDADOPENDIENTE=6;
	public static final int VALIDADO=7;
	public static final int ENVIARMULTIPLES=8;
	public static final int PRESENTARMULTIPLES=9;

	/**
	 * Label pairs indexed by language, Spanish first and English second; the language is read from
	 * getidioma() once, when the class initialises, so later language changes don't alter TIPO or
	 * ESTADO.
	 */
	static String[] Tticket={"Ticket","Ticket"};
	static String[] Tcarnet={"Carnet","Carnet"};
	static String[] Tforo={"Foro","Forum"};
	static String[] Tanuncio={"Anuncio","Adds"};
	static String[] TIPO={	Tticket[LanraTra_2.getidioma()],
					Tcarnet[LanraTra_2.getidioma()],
					Tforo[LanraTra_2.getidioma()],
					Tanuncio[LanraTra_2.getidioma()]
		};
	
	public static String[] TEdisponible={"Disponible","Ready"};
	public static String[] TEenviadosinADR={"Enviado pendiente","Sended no ADR"};
	public static String[] TEpresentadosinADR={"Presentado pendiente","Present no ADR"};
	public static String[] TEenviadoconADR={"Enviado para borrar","Sended"};
	public static String[] TEepresentadoconADR={"Presentado","Presented"};
	public static String[] TErecibidoenviosinADR={"Recibido pendiente","Recieved"};
	public static String[] TErecibidopresentarsinADR={"Validado pendiente","No Validate"};
	public static String[] TErecibidopresentarconADR={"Validado","Validated"};
	public static String[] TEenviarsmultiples={"Disponible","Ready"};
	public static String[] TEpresentarmultiples={"Disponible","Ready"};
	
	/**
	 * Entry n is the label for send-state code n.
	 */
	public static final String[] ESTADO = {	TEdisponible[LanraTra_2.getidioma()],
											TEenviadosinADR[LanraTra_2.getidioma()] ,
											TEpresentadosinADR[LanraTra_2.getidioma()] ,
											TEenviadoconADR[LanraTra_2.getidioma()] ,
											TEepresentadoconADR[LanraTra_2.getidioma()] ,
											TErecibidoenviosinADR[LanraTra_2.getidioma()] ,
											TErecibidopresentarsinADR[LanraTra_2.getidioma()] ,
											TErecibidopresentarconADR[LanraTra_2.getidioma()],
											TEenviarsmultiples[LanraTra_2.getidioma()],
											TEpresentarmultiples[LanraTra_2.getidioma()]
											};

	
	/**
	 * Serialized form as kept in the record store.
	 */
	protected byte[] 	byteDocumento;
	/**
	 * List line in the form "ID date content "; getPosRMS depends on the ID coming first and being
	 * followed by a space.
	 */
	protected String	stringDocumento;
	protected int		IDdocumento=0;
	protected int		Tipo=0;
	protected int		EstadoEnvio=0;
	protected int		EstadoLectura=0;
	protected String	NombreSuscriptor=null;
	protected String	IDsuscriptor=null;
	/**
	 * Milliseconds timestamp; stringFecha holds the same date as day/month/year text.
	 */
	protected long		Fecha=0;
	protected String	stringFecha=null;
	/**
	 * Recipient count; Destinatario and IDdestinatario are parallel arrays of names and IDs of
	 * this length.
	 */
	protected int		numeroDestinatarios=0;
	protected String[]	Destinatario;
	protected String[]	IDdestinatario;
	protected String	Contenido=null;
	
	
	/**
	 * Empty holder, reused by borrarDuplicados; NombreSuscriptor and stringFecha stay null, so
	 * they must be set before setByteDoc, because writeUTF cannot write null.
	 */
	public documento()
	{
		byteDocumento=null;
		stringDocumento=null;
		IDsuscriptor="";
		Tipo=0;
		Fecha=0;
		Contenido="";
	}

//	Inicializa un documento a partir del registro
	public documento(byte[] documento)
	{
		byteDocumento=documento;
		inicializarvariables();
		setStringDoc();
	}
	
//	Inicializa un documento a partir de su documento en string (Objeto lista)
	public documento(String documento)
	{
		RMSdocumentos DOC=new RMSdocumentos();
		stringDocumento=documento;
		// stringDocumento must be assigned first because obtenerDocumentoRMS receives this object;
		// unlike setDocumento(String), IDdocumento is not taken from the string before the lookup.
		byteDocumento=DOC.obtenerDocumentoRMS(this).byteDocumento;
		inicializarvariables();
	}

	/**
	 * Collects characters up to and including the first space, then trims and parses them: "12 x y
	 * " gives "12 " and returns 12. A string without a space runs past its end and throws.
	 */
	public synchronized int getPosRMS()
	{
		String pos="";
		char caracter='z';
		int i=0;
		while(caracter!=' ')
		{
			caracter=stringDocumento.charAt(i);
			pos+=caracter;
			i++;
		}
		return Integer.valueOf(pos.trim()).intValue();
	}
	
// 	Saca el documento del byte array y lo mete en los campos
	public synchronized void inicializarvariables()
	{
		try
		{
			ByteArrayInputStream bis=new ByteArrayInputStream(byteDocumento);
			DataInputStream dis=new DataInputStream(bis);
			IDdocumento=dis.readInt();
			Tipo=dis.readInt();
			EstadoEnvio=dis.readInt();
			EstadoLectura=dis.readInt();
			NombreSuscriptor=dis.readUTF();
			IDsuscriptor=dis.readUTF();
			Fecha=dis.readLong();
			stringFecha=dis.readUTF();
			numeroDestinatarios=dis.readInt();
			leerDestinatarios(dis);
			Contenido=dis.readUTF();
		}
		catch(Exception e){LanraTra_2.setlog("DOCUMENTO "+"Inicializar variables "+e+"\n");}
	}

	/**
	 * A negative count is rejected before any allocation. Each recipient is read as a name then an
	 * ID, and the arrays are replaced only after every pair is read, so a short stream leaves the
	 * previous arrays in place.
	 */
	private void leerDestinatarios(DataInputStream dis) throws IOException
	{
		if(numeroDestinatarios<0) throw new IOException("numeroDestinatarios "+numeroDestinatarios);
		Vector nombres=new Vector();
		Vector ids=new Vector();
		for(int i=0;i<numeroDestinatarios;i++)
		{
			nombres.addElement(dis.readUTF());
			ids.addElement(dis.readUTF());
		}
		Destinatario=new String[numeroDestinatarios];
		IDdestinatario=new String[numeroDestinatarios];
		nombres.copyInto(Destinatario);
		ids.copyInto(IDdestinatario);
	}

	/**
	 * Expects a stream already past the ID and type ints, starting at the send state; the caller
	 * must have consumed those first.
	 */
	public synchronized void completarvariables(DataInputStream dis)
	{
		try
		{
			EstadoEnvio=dis.readInt();
			EstadoLectura=dis.readInt();
			// The stored read flag is still read so the stream stays aligned, but it is overridden
			// so the document shows as unread.
			EstadoLectura=this.NOLEIDO;
			NombreSuscriptor=dis.readUTF();
			IDsuscriptor=dis.readUTF();
			Fecha=dis.readLong();
			stringFecha=dis.readUTF();
			numeroDestinatarios=dis.readInt();
			leerDestinatarios(dis);
			Contenido=dis.readUTF();
		}
		catch(Exception e)
		{
			LanraTra_2.setlog("DOCUMENTO "+"completar variables "+e+"\n");
            // A failed read is shown to the user as alert 301, not only logged.
            pantallaalerta alerta=new pantallaalerta(301);
            LanraTra_2.pantalla.setCurrent(alerta);
		}
	}
	
//	Carga el documento del RMS a partir de su string
	public synchronized void setDocumento(String documento)
	{
		RMSdocumentos DOC=new RMSdocumentos();
		stringDocumento=documento;
		// Unlike the String constructor, the ID is parsed from the list line before the
		// record-store lookup.
		IDdocumento=getPosRMS();
		byteDocumento=DOC.obtenerDocumentoRMS(this).byteDocumento;
		inicializarvariables();
	}


	public synchronized void setDocumento(byte[] documento)
	{
		byteDocumento=documento;
		inicializarvariables();
		setStringDoc();
	}

	public synchronized void setStringDoc()
	{
			stringDocumento=IDdocumento+" "+stringFecha+" "+Contenido+" ";
	}
	
	public synchronized void setByteDoc()
	{
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		DataOutputStream dos=new DataOutputStream(baos);
		try
		{
			// Same field order as inicializarvariables; byteDocumento and the list line change
			// only if every write succeeds. Destinatario and IDdestinatario need at least
			// numeroDestinatarios entries.
			dos.writeInt(IDdocumento);
			dos.writeInt(Tipo);
			dos.writeInt(EstadoEnvio);
			dos.writeInt(EstadoLectura);
			dos.writeUTF(NombreSuscriptor);
			dos.writeUTF(IDsuscriptor);
			dos.writeLong(Fecha);
			dos.writeUTF(stringFecha);
			dos.writeInt(numeroDestinatarios);
			for(int i=0;i<numeroDestinatarios;i++)
			{
				dos.writeUTF(Destinatario[i]);
				dos.writeUTF(IDdestinatario[i]);
			}
			dos.writeUTF(Contenido);
			this.byteDocumento=baos.toByteArray();
			this.setStringDoc();
		}
		catch(Exception e){LanraTra_2.setlog("DOCUMNETO "+"set byte doc "+e+"\n");}
	}

	public synchronized void setIDdocumento(int ID)
	{
		IDdocumento=ID;
	}
	
	public synchronized int getIDdocumento()
	{
		return IDdocumento;
	}
	
	public synchronized void setIDdocumento()
	{
		// If no next ID can be obtained, the old ID is kept, but the bytes are still rebuilt.
		RMSdocumentos RMS=new RMSdocumentos();
		try
		{
			this.IDdocumento=RMS.getProximoIDRMS();
		}
		catch(Exception e){LanraTra_2.setlog("DOCUMNETO "+"guardar doc. recibido RMS"+e+"\n");}
		setByteDoc();
	}
	
	
	public synchronized void cambiarEstadoDocumento(boolean emitido, int operacion)
	{
		// Applies nuevoEstadorecibido(int,int) with the given operacion to the current state, then
		// re-serializes.
		EstadoEnvio=nuevoEstadorecibido(EstadoEnvio, operacion);
		setByteDoc();
	}

	/**
	 * From DISPONIBLE, operation mode 0 gives PRESENTADOPENDIENTE and mode 1 gives
	 * ENVIADOPENDIENTE. Either pending state gives ENVIADOPARABORRAR, ENVIADOPARABORRAR and
	 * RECIBIDOPENDIENTE give DISPONIBLE, and VALIDADOPENDIENTE gives PRESENTARMULTIPLES. Any other
	 * case returns the current field value, not the argument.
	 */
	public synchronized int nuevoEstadoemitido(int Estado)
	{
			this.listardocumento();
			if(Estado==this.DISPONIBLE)
			{
				if(LanraTra_2.getOperacion()==0) return this.PRESENTADOPENDIENTE;
				else if(LanraTra_2.getOperacion()==1) return this.ENVIADOPENDIENTE;
			}
			else if(Estado==this.ENVIADOPENDIENTE || Estado==this.PRESENTADOPENDIENTE)
			{
					return this.ENVIADOPARABORRAR;
			}
			else if(Estado==this.ENVIADOPARABORRAR)
			{
				return this.DISPONIBLE;
			}
			else if(Estado==this.RECIBIDOPENDIENTE)
			{
				// Serializes before the caller assigns the new state, so the stored bytes still
				// hold the old state until setByteDoc runs again.
				setByteDoc();
				return this.DISPONIBLE;
			}
			else if(Estado==this.VALIDADOPENDIENTE)	return this.PRESENTARMULTIPLES;
			
			return EstadoEnvio;
	}

	/**
	 * For ENVIADOPENDIENTE, operacion 100 gives ENVIADOPARABORRAR. Otherwise it gives VALIDADO
	 * when the subscriber ID equals this device's Bluetooth address, and RECIBIDOPENDIENTE when it
	 * does not. For PRESENTADOPENDIENTE, 100 gives PRESENTADO and any other value gives
	 * VALIDADOPENDIENTE. Unmatched cases return the current field value.
	 */
	public synchronized int nuevoEstadorecibido(int Estado, int operacion)
	{
			this.listardocumento();
			if(Estado==this.VALIDADO || Estado==this.VALIDADO || Estado==this.ENVIARMULTIPLES)
			{
				if(LanraTra_2.getOperacion()==0) return this.VALIDADO;
				else if(LanraTra_2.getOperacion()==1) return this.VALIDADO;
			}
			else if(Estado==this.ENVIADOPENDIENTE)
			{
				if(operacion==100) return this.ENVIADOPARABORRAR;
				else if (IDsuscriptor.compareTo(LanraTra_2.BTs.rd.getBluetoothAddress())==0) return this.VALIDADO;
					 else return this.RECIBIDOPENDIENTE;
			}
			else if(Estado==this.PRESENTADOPENDIENTE) 
			{
				if(operacion==100) return this.PRESENTADO;
				else return this.VALIDADOPENDIENTE;
			}
			else if(Estado==this.RECIBIDOPENDIENTE)
			{
				setByteDoc();
				return this.VALIDADO;
			}
			else if(Estado==this.VALIDADOPENDIENTE)	return this.PRESENTARMULTIPLES;
			return EstadoEnvio;
	}
	
	/**
	 * Debug dump; the recipient arrays print as object references, not as their contents.
	 */
	public synchronized void listardocumento()
	{
		System.out.println
			(	"ID documento: "+IDdocumento+"\n"+
				"Tipo: "+Tipo+"\n"+
				"Estado: "+EstadoEnvio+"\n"+
				"EstadoLectura: "+EstadoLectura+"\n"+
				"Nombre Sus.: "+NombreSuscriptor+"\n"+
				"ID Sus.: "+IDsuscriptor+"\n"+
				"Fecha: "+stringFecha+"\n"+
				"Destinatario: "+Destinatario+"\n"+
				"IDDestinatario: "+IDdestinatario+"\n"+
				"Contenido: "+Contenido
			);
	}
	
	/**
	 * Two documents match when subscriber ID, timestamp and content are all equal; the record ID
	 * and the states are ignored.
	 */
	public synchronized boolean compareTo(documento b)
	{
		boolean igual=false;
		LanraTra_2.setlog(IDsuscriptor+" == "+b.IDsuscriptor+"\n");
		if(IDsuscriptor.compareTo(b.IDsuscriptor)==0 && Fecha==b.Fecha && Contenido.compareTo(b.Contenido)==0)
		{
			igual=true;
			LanraTra_2.setlog("DOCUMENTO "+"El documento ya existe en RMS\n");
		}
		return igual;
	}
	
	/**
	 * Fills in a forum post from the current user, the current time and the next record ID.
	 * Content and recipients must already be set, or setByteDoc must be called again after they
	 * change.
	 */
	public synchronized void setDocumentoNuevo()
	{
		RMSdocumentos RMS=new RMSdocumentos();
		this.IDdocumento=RMS.getProximoIDRMS();
		this.Tipo=this.FORO;
		this.EstadoEnvio=ENVIADOPENDIENTE;
		this.EstadoLectura=this.LEIDO;
		this.NombreSuscriptor=LanraTra_2.NOMBREUSUARIO;
		this.IDsuscriptor=LanraTra_2.IDUSUARIO;
		Date fecha = new Date();
		this.Fecha = fecha.getTime();
		this.stringFecha=stringfecha(fecha.getTime());
		setByteDoc();
	}
	
	public void mostrarfechaycontenido(pantallamostrar pantalla)
	{
		StringItem S;
		String[] FechaT={"Fecha","Date","Data"};
		String[] ContenidoT={"Contenido","Content","Edukia"};
		
		S=new StringItem(FechaT[LanraTra_2.getidioma()], "");
		S.setText(stringFecha);
		pantalla.append(S);
		S=new StringItem(ContenidoT[LanraTra_2.getidioma()], "");
		S.setText(Contenido);
		pantalla.append(S);
	}

	public void mostrardocumento(pantallamostrar pantalla)
	{
		StringItem S;
		String[] SuscriptorT={"Suscriptor","Suscriptor","Igorle"};
		String[] FechaT={"Fecha","Date","Data"};
		String[] DestinatariosT={"Destinatario","Adressee","Jasotzailea"};
		String[] ContenidoT={"Contenido","Content","Edukia"};
		
		S=new StringItem(SuscriptorT[LanraTra_2.getidioma()], "");
		S.setText(NombreSuscriptor);
		pantalla.append(S);
		S=new StringItem(FechaT[LanraTra_2.getidioma()], "");
		S.setText(stringFecha);
		pantalla.append(S);
		// One recipient name per line.
		String destinatarios="";
		for(int i=0;i<numeroDestinatarios;i++)
		{
			destinatarios+=Destinatario[i]+"\n";
		}
		StringItem SI=new StringItem( DestinatariosT[LanraTra_2.getidioma()], "");
		SI.setText(destinatarios);
		pantalla.append(SI);
		S=new StringItem(ContenidoT[LanraTra_2.getidioma()], "");
		S.setText(Contenido);
		pantalla.append(S);
	}	
	
	
	/**
	 * True for states 1, 2, 3, 5 and 6.
	 */
	public boolean documentoPendiente()
	{
		boolean pendiente=false;
		if(EstadoEnvio==this.ENVIADOPENDIENTE || EstadoEnvio==this.PRESENTADOPENDIENTE || EstadoEnvio==this.ENVIADOPARABORRAR || EstadoEnvio==this.RECIBIDOPENDIENTE || EstadoEnvio==this.VALIDADOPENDIENTE)
			pendiente=true;
		return pendiente;
	}

	/**
	 * Formats the date in the default time zone as day/month/year without zero padding; the month
	 * gets +1 because Calendar months start at 0.
	 */
	private String stringfecha(long l)
	{
		Date date = new Date();
		Calendar calendario = Calendar.getInstance();
		date.setTime(l);
		calendario.setTime(date);
		String Fecha="";
		Fecha+=calendario.get(Calendar.DAY_OF_MONTH)+"/";
		Fecha+=(calendario.get(Calendar.MONTH)+1)+"/";
		Fecha+=calendario.get(Calendar.YEAR)+"";
		return Fecha;
	}
	
	public synchronized void cambiarEstadoDocumento(boolean emitido, boolean certificado)
	{
		// Emitted and certified uses nuevoEstadoDocEmitido, received and certified uses
		// nuevoEstadoDocRecibido, and both uncertified branches use nuevoEstadoADREmitido.
		if(emitido)
		{
			if (certificado) EstadoEnvio=nuevoEstadoDocEmitido(EstadoEnvio);
			else EstadoEnvio=nuevoEstadoADREmitido(EstadoEnvio);
		}
		else
		{
			if (certificado) EstadoEnvio=nuevoEstadoDocRecibido(EstadoEnvio);
			else EstadoEnvio=nuevoEstadoADREmitido(EstadoEnvio);
		}
		setByteDoc();
	}
	

	
	/**
	 * Only DISPONIBLE changes: mode 0 gives PRESENTADOPENDIENTE and mode 1 gives ENVIADOPENDIENTE.
	 * Any other mode breaks out and returns DISPONIBLE, and every other state is returned
	 * unchanged.
	 */
	public synchronized int nuevoEstadoDocEmitido(int Estado)
	{
			switch(Estado)
			{
				case DISPONIBLE:
						if(LanraTra_2.getOperacion()==0) return this.PRESENTADOPENDIENTE;
						else if(LanraTra_2.getOperacion()==1) return this.ENVIADOPENDIENTE;
					break;
				case ENVIADOPENDIENTE: return ENVIADOPENDIENTE;
				case PRESENTADOPENDIENTE: return PRESENTADOPENDIENTE;
				case ENVIADOPARABORRAR: return ENVIADOPARABORRAR;
				case PRESENTADO: return PRESENTADO;
				case RECIBIDOPENDIENTE: return RECIBIDOPENDIENTE;
				case VALIDADOPENDIENTE: return VALIDADOPENDIENTE;
				case VALIDADO: return VALIDADO;
				case ENVIARMULTIPLES: return ENVIARMULTIPLES;
				case PRESENTARMULTIPLES: return PRESENTARMULTIPLES;
			}
			return Estado;
	}

	/**
	 * Completes pending states: a pending send becomes ENVIADOPARABORRAR, a pending presentation
	 * becomes PRESENTADO, and VALIDADOPENDIENTE becomes PRESENTARMULTIPLES. RECIBIDOPENDIENTE
	 * becomes DISPONIBLE after serializing the old state.
	 */
	public synchronized int nuevoEstadoADREmitido(int Estado)
	{
			switch(Estado)
			{
				case DISPONIBLE: return DISPONIBLE;
				case ENVIADOPENDIENTE: return ENVIADOPARABORRAR;
				case PRESENTADOPENDIENTE: return PRESENTADO;
				case ENVIADOPARABORRAR: return ENVIADOPARABORRAR;
				case PRESENTADO: return PRESENTADO;
				case RECIBIDOPENDIENTE: setByteDoc();	return DISPONIBLE;
				case VALIDADOPENDIENTE: return PRESENTARMULTIPLES;
				case VALIDADO: return VALIDADO;
				case ENVIARMULTIPLES: return ENVIARMULTIPLES;
				case PRESENTARMULTIPLES: return PRESENTARMULTIPLES;
			}
			return Estado;
	}
	
	/**
	 * From DISPONIBLE, mode 0 gives RECIBIDOPENDIENTE and mode 1 gives VALIDADOPENDIENTE. Sender
	 * and receiver pending states swap, for example RECIBIDOPENDIENTE becomes ENVIADOPENDIENTE and
	 * VALIDADOPENDIENTE becomes PRESENTADOPENDIENTE.
	 */
	public synchronized int nuevoEstadoDocRecibido(int Estado)
	{
			switch(Estado)
			{
				case DISPONIBLE:
						if(LanraTra_2.getOperacion()==0) return this.RECIBIDOPENDIENTE;
						else if(LanraTra_2.getOperacion()==1) return this.VALIDADOPENDIENTE;
					break;
				case ENVIADOPENDIENTE: return RECIBIDOPENDIENTE;
				case PRESENTADOPENDIENTE: return VALIDADOPENDIENTE;
				case ENVIADOPARABORRAR: return ENVIADOPARABORRAR;
				case PRESENTADO: return PRESENTADO;
				case RECIBIDOPENDIENTE: return ENVIADOPENDIENTE;
				case VALIDADOPENDIENTE: return PRESENTADOPENDIENTE;
				case VALIDADO: return RECIBIDOPENDIENTE;
				case ENVIARMULTIPLES: return VALIDADOPENDIENTE;
				case PRESENTARMULTIPLES: return PRESENTARMULTIPLES;
			}
			return Estado;
	}
	
	/**
	 * Same mapping as nuevoEstadoADREmitido.
	 */
	public synchronized int nuevoEstadoADRRecibido(int Estado)
	{
			switch(Estado)
			{
				case DISPONIBLE: return DISPONIBLE;
				case ENVIADOPENDIENTE: return ENVIADOPARABORRAR;
				case PRESENTADOPENDIENTE: return PRESENTADO;
				case ENVIADOPARABORRAR: return ENVIADOPARABORRAR;
				case PRESENTADO: return PRESENTADO;
				case RECIBIDOPENDIENTE: setByteDoc();	return DISPONIBLE;
				case VALIDADOPENDIENTE: return PRESENTARMULTIPLES;
				case VALIDADO: return VALIDADO;
				case ENVIARMULTIPLES: return ENVIARMULTIPLES;
				case PRESENTARMULTIPLES: return PRESENTARMULTIPLES;
			}
			return Estado;
	}
	
	
	/**
	 * Merges the received and ADR mappings, with the flag choosing between them; from DISPONIBLE
	 * the modes are reversed compared with nuevoEstadoDocRecibido, so mode 0 gives
	 * VALIDADOPENDIENTE.
	 */
	public synchronized int nuevoEstadorecibido(boolean certificado, int Estado)
	{
			switch(Estado)
			{
				case DISPONIBLE:
						if(certificado) 
						{
							if(LanraTra_2.getOperacion()==0) return this.VALIDADOPENDIENTE;
							else if(LanraTra_2.getOperacion()==1) return this.RECIBIDOPENDIENTE;
						}
						else return this.DISPONIBLE;
					break;
				case ENVIADOPENDIENTE:
						if(certificado) return this.RECIBIDOPENDIENTE;
						else return ENVIADOPARABORRAR;
				case PRESENTADOPENDIENTE: 
						if(certificado) return this.VALIDADOPENDIENTE;
						else return PRESENTADO;
				case ENVIADOPARABORRAR: return ENVIADOPARABORRAR;
				case PRESENTADO: return PRESENTADO;
				case RECIBIDOPENDIENTE: 
						if(certificado) return ENVIADOPENDIENTE;
						// Reached only when not certified; serializes the old state before
						// returning DISPONIBLE.
						setByteDoc();
						return DISPONIBLE;
				case VALIDADOPENDIENTE:
						if(certificado) return PRESENTADOPENDIENTE;
						else return PRESENTARMULTIPLES;
				case VALIDADO: 
						if(certificado) return RECIBIDOPENDIENTE;
						else return VALIDADO;
				case ENVIARMULTIPLES: 
						if(certificado) return VALIDADOPENDIENTE;
						else return ENVIARMULTIPLES;
				case PRESENTARMULTIPLES: return PRESENTARMULTIPLES;
			}
			return Estado;
	}	
	
	
	
	
	public synchronized void setByte(byte[] documento)
	{
		// Replaces the bytes without parsing them, so the fields and the list line stay stale
		// until inicializarvariables runs.
		this.byteDocumento=documento;
	}
	
	public synchronized byte[] getByteDoc()
	{
		return byteDocumento;
	}

	public synchronized String getIDsuscriptor()
	{
		return IDsuscriptor;
	}
	
	/**
	 * A ticket or carnet is single-use unless its state is one of the two multiple-use states.
	 */
	public synchronized boolean unSoloUso()
	{
		boolean aux=false;
		if(	(Tipo==documento.TICKET || Tipo==documento.CARNET) &&
			(EstadoEnvio!=documento.ENVIARMULTIPLES && EstadoEnvio!=documento.PRESENTARMULTIPLES))
				aux=true;
		return aux;
	}
	
	public boolean igualIDADestinatario(String ID)
	{
		boolean igual=false;
		// Linear scan for an exact ID match; stops at the first hit.
		for(int i=0;i<numeroDestinatarios;i++)
		{
			if(IDdestinatario[i].compareTo(ID)==0)
			{
				igual=true;
				break;
			}
		}
		return igual;
	}

	
	
	/**
	 * Compares every pair of stored records using two reused holders and deletes the later one of
	 * each equal pair; for example, if records 1 and 2 both equal record 0, the pass with i equal
	 * to 0 deletes both.
	 */
	public synchronized static void borrarDuplicados()
	{
		RMSdocumentos RMS=new RMSdocumentos();
		Vector vector=RMS.obtenerVectorListaDocumentos();
		documento anterior=new documento();
		documento posterior=new documento();
		for(int i=0;i<vector.size();i++)
		{
			anterior.setDocumento((byte[])vector.elementAt(i));
			for(int f=i+1;f<vector.size();f++)
			{
				posterior.setDocumento((byte[])vector.elementAt(f));
				if(anterior.compareTo(posterior))
				{
					RMS.borrarDocumento(posterior);
				}
			}
		}
	}
}
