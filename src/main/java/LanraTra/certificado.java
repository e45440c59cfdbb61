package LanraTra;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.StringItem;

public class certificado  {

	public int IDRMS;
	public int Tipo;
	public byte[] byteCertificado;
	public String stringCertificado;
	
	// Datos adicionales
	public String IDusuario;
	public String Nombreusuario;
	public int Numerotelefono;
	public String BTnombre;
	public boolean ListaNegra; // True en lista negra, False fuera lista negra.
	
	// Grupos asociados a certificado.
	private int numerogrupos;
	public int[] grupos;
	
	public static final boolean LISTANEGRA=true;
	public static final boolean LISTABLANCA=false;
	
	/**
	 * Reads the layout without IDRMS and Tipo, which stay 0. Fields read before a failure are
	 * kept, and the byte form is still rebuilt.
	 */
	public certificado(DataInputStream dis){
		try { 
			IDusuario=dis.readUTF(); // Leemos el ID de usuario
			Nombreusuario=dis.readUTF(); // Leemos el Nombre da usuario
			Numerotelefono=dis.readInt(); // Numero de telefono
			BTnombre=dis.readUTF();
		
			ListaNegra=dis.readBoolean();
			// Asociaciones a grupos.
			numerogrupos=dis.readInt();
			// With zero groups, grupos stays null, so callers check numerogrupos before indexing
			// it.
			if (numerogrupos!=0){
				grupos= new int[numerogrupos];
				System.out.println("Grupos asociados: Lectura de Grupos en DIS.");
				for (int i=0;i<numerogrupos;i++){
								grupos[i]=dis.readInt();
				}
			}
		} catch (Exception e) {
			LanraTra_2.setlog("Certificado Constructor " + e + "\n");
		}
		actualizarByte();
		setString();
    }
	
	public certificado(){
		IDRMS=0;
		Tipo=documento.CERTIFICADO;
		byteCertificado=null;
		stringCertificado=null;
		IDusuario=null;
		Nombreusuario=null;
		Numerotelefono=0;
		BTnombre=null;
		ListaNegra=false;
		numerogrupos=0;
		grupos=null;
	}
	
	public certificado(byte[] Certificado){
		byteCertificado=Certificado;
		setVariables(); // Setea las variables a partir del Byte[] del cerificado.
		setString(); // Crea el stringCertificado a partir de las variables extraidas gracias a setVariables().
	}
	
	public void setCertificado(byte[] Certificado){
		byteCertificado=Certificado;
		setVariables(); // Setea las variables a partir del Byte[] del cerificado.
		setString(); // Crea el stringCertificado a partir de las variables extraidas gracias a setVariables().
	}
	
	public void setCertificado(String Certificado){
		RMScertificados RMS = new RMScertificados();
		
		stringCertificado = Certificado;
		// The string must be set first, because getPosRMS parses it to find the record to load.
		setCertificado(RMS.recuperarCertificadoRMS(getPosRMS()).byteCertificado);
	}
	
	// La posición en el RMS es el texto hasta el primer espacio.
	public int getPosRMS(){
		String PosRMS = "";
		int pos = 0;
		char caracter = 'z';
		
		while(caracter != ' '){
			caracter = stringCertificado.charAt(pos);
			PosRMS = PosRMS + caracter;
			pos++;
		}
		return Integer.valueOf(PosRMS.trim()).intValue();
	}
	
	/**
	 * Reads the layout written by actualizarByte: IDRMS, Tipo, ID, name, phone, BT name,
	 * black-list flag, group count, then that many group IDs.
	 */
	public void setVariables(){  //extrae los valores del certificado
		try{
			ByteArrayInputStream bais = new ByteArrayInputStream(byteCertificado);
			DataInputStream dis = new DataInputStream(bais);
			IDRMS=dis.readInt(); // Se lee el IDRMS.
			Tipo=dis.readInt(); // Se lee el Tipo de certificado.
		
			IDusuario=dis.readUTF(); // Leemos el ID de usuario
			Nombreusuario=dis.readUTF(); // Leemos el Nombre da usuario
			Numerotelefono=dis.readInt(); // Numero de telefono
			BTnombre=dis.readUTF();
		
			ListaNegra=dis.readBoolean();
			numerogrupos=dis.readInt();
			if (numerogrupos!=0){
				System.out.println("Grupos asociados: Lectura de Grupos en DIS.");
				grupos= new int[numerogrupos];
				for (int i=0;i<numerogrupos;i++){
								grupos[i]=dis.readInt();
				}
			}
		} catch (Exception e) {
			LanraTra_2.setlog("Certificado setVeriables " + e + "\n");
		}
    }
	
	public void setString(){
		stringCertificado=Nombreusuario;
	}
	
	// Crea el byteCertificado
	public void actualizarByte(){

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

		try {
			dos.writeInt(IDRMS);
			dos.writeInt(Tipo);
			
			dos.writeUTF(IDusuario);
			dos.writeUTF(Nombreusuario);
			dos.writeInt(Numerotelefono);
			dos.writeUTF(BTnombre);
			dos.writeBoolean(ListaNegra);
			
			// The count goes before the IDs so a reader knows how many ints follow.
			dos.writeInt(numerogrupos);
			if (numerogrupos!=0){
				System.out.println("Grupos asociados: Escritura de Grupos en DOS.");
				for (int i=0;i<numerogrupos;i++){
					dos.writeInt(grupos[i]);
					System.out.println("Escribiendo Byte[] Actualizando Cert. ID: "+grupos[i]);
				}
			}
			
			// byteCertificado is replaced only when every write succeeded.
			byteCertificado=baos.toByteArray(); // Se obtiene el Byte[] del ByteArrayOutputStream.
			
			listarcertificado();
			
		} catch (Exception e) {
			LanraTra_2.setlog("Certificado actualizarByte[] " + e + "\n");
		}
	}
	
	/**
	 * Returns only 0 when the user IDs are equal and 100 otherwise, never a negative value, so it
	 * gives no ordering.
	 */
	public int compareTo(certificado c) {
		if (IDusuario.compareTo(c.IDusuario)==0) return 0;
		return 100;
	}


	/**
	 * Exact match against any of four fields; the phone is compared as its decimal text.
	 */
	public boolean contieneClave(String clave){
		if ( (IDusuario.compareTo(clave)) == 0 //ID de usuario
				|| (Nombreusuario.compareTo(clave)) == 0) //Nombre del usuario
			return true;

		else if((Integer.toString(Numerotelefono).compareTo(clave)) == 0) //Número de teléfono
			return true;

			else if((BTnombre.compareTo(clave)) == 0) //Nombre BT
				return true;

		return false;
	}

	public void mostrarCertificado(pantallamostrar v){
		
		StringItem id = new StringItem("ID de Usuario: ", "");
		StringItem nombre = new StringItem("Nombre: ", "");
		StringItem telefono = new StringItem("Num. Telefono: ", "");
		StringItem BTnombre2 = new StringItem("BT Nombre: ", "");
		StringItem ListaNegra2 = new StringItem("Black-List", "");
		StringItem NumGrupos = new StringItem("Grupos", "");
		
		id.setText(IDusuario);
		nombre.setText(Nombreusuario);
		telefono.setText(Numerotelefono+"");
		BTnombre2.setText(BTnombre);
		
		if (esListaNegra()) ListaNegra2.setText("Jorge NEGRETE.");
		else ListaNegra2.setText("BLANCA FERNANDEZ.");
		
		NumGrupos.setText(numerogrupos + "");
		
		v.append(id);
		v.append(nombre);
		v.append(telefono);
		v.append(BTnombre2);
		v.append(ListaNegra2);
		v.append(NumGrupos);

		if(getNumeroGrupos() != 0){
			for (int x = 0; x < grupos.length; x++) {
				v.append("Grupo " + x + ": ID " + grupos[x]);
			}
		}else v.append("Sin Grupos");
	}

	/**
	 * Writes 1 and 0 ahead of Tipo, always a false black-list flag, and no group data. Returns
	 * null on failure.
	 */
	public byte[] añadiroperacion(){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeInt(1);
			dos.writeInt(0);
			dos.writeInt(Tipo);
			
			dos.writeUTF(IDusuario);
			dos.writeUTF(Nombreusuario);
			dos.writeInt(Numerotelefono);
			dos.writeUTF(BTnombre);
			dos.writeBoolean(false); //ListaNegra
			
		} catch (Exception e) {
			LanraTra_2.setlog("Certificado añadirOperacion " + e + "\n");
			return null;
		}
		return baos.toByteArray();
		
	}
	
	public void listarcertificado(){
		System.out.println(IDRMS+"\n");
		System.out.println(IDusuario+"\n");
		System.out.println(Nombreusuario+"\n");
		System.out.println(Numerotelefono+"\n");
		System.out.println(BTnombre+"\n");
		System.out.println(getNumeroGrupos()+"\n");
		if (getNumeroGrupos()!=0){
			for (int x = 0; x < grupos.length; x++) {
				System.out.println("Grupo " + x + ": ID " + grupos[x]);
			}
		}
	}

	synchronized public void setIDRMS(int IDrms){
		IDRMS=IDrms;
	}
	
	synchronized public byte[] getByte(){
		return byteCertificado;
	}

	synchronized public void setNumeroGrupos(int num){
		numerogrupos=num;
	}
	
	synchronized public int getNumeroGrupos(){
		return numerogrupos;
	}
	
	synchronized public boolean asociadoAGrupo(int idgrupo){
		if (numerogrupos!=0) for(int j=0;j<numerogrupos;j++){
			if (grupos[j]==idgrupo) {
				LanraTra_2.setlog("Usuario asociado a grupo de ID: "+idgrupo);
				return true;
			}
		}
		return false;
	}
	
	synchronized public void añadirGrupo(int idgrupo){
		// Grows the array by one and appends the new ID, e.g. [3,7] plus 9 gives [3,7,9]; an ID
		// already present is not added.
		if (asociadoAGrupo(idgrupo)==false){ // Si no existe esa asociación, se añade.
			int[] grupos2=null;
			numerogrupos=numerogrupos+1;
			grupos2= new int[numerogrupos];
			for (int x=0;x<numerogrupos-1;x++){
				grupos2[x]=grupos[x];
			}
			grupos2[numerogrupos-1]=idgrupo;
			grupos=grupos2;
			System.out.println("Grupo NUEVO asociado a Usuario: "+idgrupo);
			// Only the byte form is rebuilt here; the RMS record is not written.
			actualizarByte();
		}
	}

	synchronized public void eliminarGrupo(int idgrupo){
		if (asociadoAGrupo(idgrupo)==true){
			int x=0;
			// One slot shorter, since añadirGrupo never stores the same ID twice, so exactly one
			// entry is dropped.
			int[] grupos2 = new int[numerogrupos-1];
			for (int n=0;n<numerogrupos;n++){
				if (grupos[n]!=idgrupo){
					grupos2[x]=grupos[n];
					x++;
				}
			}
			numerogrupos=numerogrupos-1;
			grupos = grupos2;
			actualizarByte();
		}
	}
	
	
	// Mete al Usuario en Lista Negra.
	public void MeterListaNegra(){
		ListaNegra=true; // Su valor sera TRUE.
		// The bytes are rebuilt before the RMS write so the stored record carries the new flag.
		actualizarByte(); // Actualizamos el nuevo Byte[].
		(new RMScertificados()).actualizarCertificado(this); // Actualizamos el certificado en el RMS.
	}
	 
	// Saca al Usuario de Lista Negra.
	public void SacarListaNegra(){
		ListaNegra=false;
		actualizarByte(); // Actualizamos el nuevo Byte[].
		(new RMScertificados()).actualizarCertificado(this); // Actualizamos el certificado en el RMS.
	}
	
	public boolean esListaNegra(){
		return ListaNegra;
	}
}
