/*
 * Sends one byte payload over a Bluetooth stream connection and then arms the next send attempt.
 * setBTclient must run first to store the send type and raw bytes. enviardocumentoBT wraps those
 * bytes in a documento, writes its byteDocumento and records the recipient as the last one sent
 * to. Whatever the outcome, it cancels GestionEnvioDocumentos.Retorno and schedules a new
 * EnvioDocumentos two minutes later.
 */
package LanraTra;

import java.io.DataOutputStream;
import java.util.Timer;

import javax.bluetooth.ServiceRecord;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

public class BTclient {

		//variables de mensaje
	
		public static int ENVIODOCUMENTO=0;
		public static int ENVIOCERTIFICADO=2;
		
		/**
		 * Object whose byteDocumento is what actually goes over the stream.
		 */
		private documento docEnviar= new documento();
		private byte[] doc;
		private int tipoEnvio;	
		/**
		 * Holds the document built from the raw bytes; ModificarEstadoDocumento uses it to find
		 * the stored copy.
		 */
		private documento docAUX= new documento();	

		
		public BTclient() {
			System.out.println("BT Client Constructor");
		}
		
		/**
		 * Both this setter and the send method lock this instance, so a send never pairs the type
		 * from one call with the bytes from another.
		 */
		public synchronized void setBTclient(int tipo, byte[] d) {
		System.out.println("BT Client Establecedor");
		tipoEnvio=tipo;
		doc=d;
		if ((tipoEnvio==ENVIODOCUMENTO) && (d!=null)){
			docAUX.setDocumento(doc);
		}
			
		}
		
		public synchronized void enviardocumentoBT(ServiceRecord sr) {
			
			if ((sr!=null) && (doc!=null)){
			// Takes the connection URL with no required authentication or encryption and without
			// requiring this device to be master.
			String cont= sr.getConnectionURL(0, false);
			StreamConnection conexion = null;
			DataOutputStream os = null;
			try{
				conexion = (StreamConnection)Connector.open(cont);
				os = conexion.openDataOutputStream();
				
				if (tipoEnvio==ENVIODOCUMENTO){
					
					// The document path rebuilds docAUX from the raw bytes, replacing what
					// setBTclient stored, and sends that object; the certificate path below keeps
					// docEnviar and only swaps its bytes.
					docAUX= new documento(doc);
					docEnviar= docAUX;
					
			    }
			    else if (tipoEnvio==ENVIOCERTIFICADO){
			    	docEnviar.setByte(doc);
				}
				
				os.write(docEnviar.byteDocumento);
				os.close();
			
			if (tipoEnvio==ENVIODOCUMENTO){
				// Logs the previous last recipient and content, overwrites them with this device's
				// Bluetooth address and the sent bytes, then logs the new values.
				LanraTra_2.setlog(GestionEnvioDocumentos.ultimoUsuarioBTEnviado+"\n");
				LanraTra_2.setlog(GestionEnvioDocumentos.ultimoDocEnviado.Contenido+"\n");
				GestionEnvioDocumentos.ultimoUsuarioBTEnviado=sr.getHostDevice().getBluetoothAddress();
				GestionEnvioDocumentos.ultimoDocEnviado.setDocumento(doc);
				LanraTra_2.setlog(GestionEnvioDocumentos.ultimoUsuarioBTEnviado+"\n");
				LanraTra_2.setlog(GestionEnvioDocumentos.ultimoDocEnviado.Contenido+"\n");
			}
			
			conexion.close();
			
			GestionEnvioDocumentos.Retorno.cancel();
			//se programa un nuevo envio dentro de dos minutos
			EnvioDocumentos temp= new EnvioDocumentos();
			// A new Timer is created for each schedule and stored in LanraTra_2.BTtemporiador.
			LanraTra_2.BTtemporiador= new Timer();
			LanraTra_2.BTtemporiador.schedule(temp, 120000L);
			}
			catch (Exception e){
				LanraTra_2.setlog("BTClient Enviar Documento: "+e+"\n");
				
				// A failed send is rescheduled the same way as a successful one.
				GestionEnvioDocumentos.Retorno.cancel();
				EnvioDocumentos temp= new EnvioDocumentos();
				LanraTra_2.BTtemporiador= new Timer();
				LanraTra_2.BTtemporiador.schedule(temp, 120000L);

				try{
					if (os!=null){
						os.close();
						}
					if (conexion!=null){
						conexion.close();
						}
					}catch (Exception e2){
						LanraTra_2.setlog("BTCLIENT Error al cerrar la conexión en el tratamiento de Excepciones"+e2+"\n");
						
						RMSlog escribirlog= new RMSlog();
						String log2=escribirlog.leerLog();
						escribirlog.guardarLog(log2+"\n"+LanraTra_2.getlog());					
					}
					
				RMSlog escribirlog= new RMSlog();
				String log2=escribirlog.leerLog();
				escribirlog.guardarLog(log2+"\n"+LanraTra_2.getlog());

				// Alert 301 appears only when controlEnvio is false.
				if(!GestionEnvioDocumentos.controlEnvio){
					pantallaalerta alerta= new pantallaalerta(301);	
					LanraTra_2.pantalla.setCurrent(alerta);
				}
			}
			
			// Runs after both success and failure, appending the in-memory log to the stored one.
			RMSlog escribirlog= new RMSlog();
			String log2=escribirlog.leerLog();
			escribirlog.guardarLog(log2+"\n"+LanraTra_2.getlog());	
			
			}else{
				// With a null service record or no payload, no connection is opened; the next
				// attempt is only rescheduled.
				GestionEnvioDocumentos.Retorno.cancel();
				EnvioDocumentos temp= new EnvioDocumentos();
				LanraTra_2.BTtemporiador= new Timer();
				LanraTra_2.BTtemporiador.schedule(temp, 120000L);
			}
		}
		
		
		/**
		 * Finds the stored document matching docAUX, sets its send state, regenerates its bytes
		 * with setByteDoc, then writes it back.
		 */
		private synchronized void ModificarEstadoDocumento(int EstadoENVIO){
			//cambiar el estado del documento
			RMSdocumentos modif= new RMSdocumentos();
			docAUX= modif.obtenerDocumentoIgual(docAUX);
			docAUX.EstadoEnvio = EstadoENVIO;
			docAUX.setByteDoc();
			modif.actualizardocumentoRMS(docAUX);
		
		}
		
}
