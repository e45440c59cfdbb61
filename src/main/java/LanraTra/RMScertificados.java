package LanraTra;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RMScertificados {

	// NOMBRE DE LAS RMS
	private final String Registro = "Certificados";

	// RecordStore que listaCertificados deja abierto mientras se recorre su enumeracion
	private RecordStore rsLista = null;
	
	public RMScertificados() {

	}

	/**
	 * Crea la RMS de certificados si no existe
	 * 
	 */
	public void inicilizarRMSCertificados() {
		try {
			RecordStore recordStore = RecordStore.openRecordStore(Registro,
					true);
			recordStore.closeRecordStore();
		} catch (Exception e) {
			LanraTra_2.setlog("Inicilizar RMS " + Registro + " " + e);
		}
	}

	/**
	 * Devuelve un vector con los certificados del mismo usuario.
	 * 
	 * @param idusuario
	 * @return
	 */
	public synchronized Vector buscarCertificados(String idusuario) {
		RecordEnumeration lista = null;
		certificado cert = new certificado();
		Vector result = new Vector();
		RecordStore recordStore = null;
		try {
			// Open recordStore
			recordStore = RecordStore.openRecordStore(Registro,
					false);

			// start from beginning i.e. use null
			// keep the enumeration in non-secure mode,
			// rebuild on every request
			lista = recordStore.enumerateRecords(null, null, false);

			while (lista.hasNextElement()) {
				// Obtener una certificado, un objeto nuevo por registro
				cert = new certificado();
				cert.setCertificado(recordStore.getRecord(lista
						.nextRecordId()));
				// Comprobar si tiene asociado a su certificado el id de
				// usuario
				if (cert.contieneClave(idusuario)) {
					result.addElement(cert);
				}
			}
			lista.destroy();
			recordStore.closeRecordStore();
			return result;
		} catch (Exception e) {
			LanraTra_2.setlog("RMScert BuscarCert " + e + "\n");
			try {
				if (recordStore != null) recordStore.closeRecordStore();
			} catch (Exception e2) {
			}
			result.removeAllElements();
			return result;
		}
	}

	/**
	 * Guarda un certificado en la RMS
	 * 
	 * @param cert
	 */
	public synchronized void guardarCertificado(certificado cert) {
		RecordStore rs;
		try {
			rs = RecordStore.openRecordStore(Registro, false);

			// SE LIMITA EL NUMERO DE CERTIFICADOS GUARDADOS (5)
			if (rs.getNumRecords() <= 4) {
				rs.addRecord(cert.getByte(), 0, cert.getByte().length);

				rs.closeRecordStore();
			} else {
				rs.closeRecordStore();
				pantallaalerta info = new pantallaalerta(401);
				LanraTra_2.pantalla.setCurrent(info);

			}

		} catch (Exception e) {
			LanraTra_2.setlog("RMSCert Guardar Cert" + e + "\n");

		}
	}


	/**
	 * Comprueba si el certificado ya esta guardado en la RMS
	 * 
	 * @param cert
	 * @return
	 */
	public synchronized boolean existeCertificado(certificado cert) {
		RecordStore rs = null;
		RecordEnumeration re = null;
		certificado certtemp = new certificado();
		boolean result = false;
		try {
			rs = RecordStore.openRecordStore(Registro, false);
			re = rs.enumerateRecords(null, null, false);

			while (re.hasNextElement() && !result) {
				certtemp.setCertificado(rs.getRecord(re.nextRecordId()));
				if (cert.compareTo(certtemp) == 0) {
					LanraTra_2.setlog("El certificado ya existe\n");
					result = true;
				}
				
			}
			rs.closeRecordStore();

			return result;
		} catch (Exception e) {
			LanraTra_2.setlog("RMScert ExisteCert " + e + "\n");
			return false;
		} 
	}

	/**
	 * Devuelve el certificado del usuario correspondiente y null si no existe
	 * 
	 * @param des
	 * @return
	 */
	public synchronized certificado recuperarCertificadoIDUsuario(String des) {
		RecordStore rs = null;
		RecordEnumeration re = null;
		certificado eltemporal = new certificado();
		try {
			rs = RecordStore.openRecordStore(Registro, false);
			re = rs.enumerateRecords(null, null, false);

			while (re.hasNextElement()) {
				eltemporal.setCertificado(rs.getRecord(re.nextRecordId()));
				if (eltemporal.IDusuario.compareTo(des)==0) {
					System.out
							.println("recuperarCertificadoUsuario Certificados encontrado");
					rs.closeRecordStore();
					return eltemporal;
				}
				else{
					System.out
					.println("recuperarCertificadoUsuario Certificados  NO encontrado");
				}
			}
			re.destroy();
			rs.closeRecordStore();
			return null;
		} catch (Exception e) {

			LanraTra_2.setlog("RMScert RecuperarCert " + e + "\n");

			return null;
		}
	}
	
	
	/**
	 * Devuelve el certificado del usuario correspondiente y null si no existe
	 * 
	 * @param des
	 * @return
	 */
	public synchronized certificado recuperarCertificadoUsuario(String des) {
		RecordStore rs = null;
		RecordEnumeration re = null;
		certificado eltemporal = new certificado();
		try {
			rs = RecordStore.openRecordStore(Registro, false);
			re = rs.enumerateRecords(null, null, false);

			while (re.hasNextElement()) {
				eltemporal.setCertificado(rs.getRecord(re.nextRecordId()));
				if (eltemporal.Nombreusuario.compareTo(des)==0) {
					System.out
							.println("recuperarCertificadoUsuario Certificados encontrado");
					rs.closeRecordStore();
					return eltemporal;
				}
				else{
					System.out
					.println("recuperarCertificadoUsuario Certificados  NO encontrado");
				}
			}
			re.destroy();
			rs.closeRecordStore();
			return null;
		} catch (Exception e) {

			LanraTra_2.setlog("RMScert RecuperarCert " + e + "\n");

			return null;
		}
	}

	/**
	 * Devuelve el certificado del número de teléfono correspondiente y null si
	 * no existe
	 * 
	 * @param des
	 * @return
	 */
	public synchronized certificado recuperarCertificadoTelefono(int des) {
		RecordStore rs = null;
		RecordEnumeration re = null;
		certificado eltemporal = new certificado();
		try {
			rs = RecordStore.openRecordStore(Registro, false);
			re = rs.enumerateRecords(null, null, false);

			while (re.hasNextElement()) {
				eltemporal.setCertificado(rs.getRecord(re.nextRecordId()));
				if (eltemporal.Numerotelefono == des) {
					rs.closeRecordStore();

					return eltemporal;
				}
			}
			re.destroy();
			rs.closeRecordStore();
			return null;
		} catch (Exception e) {

			LanraTra_2.setlog("RMScert RecuperarCert " + e + "\n");
			
			return null;
		}
	}
	
	/**
	 * Obtiene de la RMS el certificado que tiene asociado el id de RMS
	 * 
	 * @param id
	 * @return
	 */
	public synchronized certificado recuperarCertificadoRMS(int id) {
		RecordStore rs = null;
		certificado eltemporal = new certificado();
		try {
			rs = RecordStore.openRecordStore(Registro, false);

			eltemporal.setCertificado(rs.getRecord(id));
			rs.closeRecordStore();

			return eltemporal;

		} catch (Exception e) {

			LanraTra_2.setlog("RMScert RecuperarCert " + e + "\n");
			
			return null;
		}
	}

	/**
	 * Añade a la lista los nombres de usuario de los certificados que no estan
	 * en la lista negra
	 * 
	 * @param lista
	 */
	public synchronized void listardestinatarioscertificados(
			List lista) {
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(Registro, false);
			RecordEnumeration re = rs.enumerateRecords(null, null, false);
			certificado certemp = new certificado();

			while (re.hasNextElement()) {
				certemp.setCertificado(rs
						.getRecord(re.nextRecordId()));
				if (!certemp.esListaNegra()) {//No es de la lista negra
					lista.append(certemp.Nombreusuario, null);
				}
			}
			re.destroy();
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
			LanraTra_2.setlog("RMSCert ListarDestinatariosCert " + e+"\n");
			
		}
	}

	/**
	 * Obtiene el proximo ID de registro de la RMS, o -1 si hay error
	 * 
	 * @return
	 */
	public synchronized int getProximoIDRMS() {
		RecordStore rs = null;
		int proximoid = -1;
		try {
			rs = RecordStore.openRecordStore(Registro, false);
			proximoid = rs.getNextRecordID();
			rs.closeRecordStore();
			return proximoid;
		} catch (RecordStoreException e) {
			LanraTra_2.setlog("RMSCert GetProximoIDRMS " + e+"\n");
		}
		return proximoid;
	}

	/**
	 * Enumera los certificados. El RecordStore queda abierto para la
	 * enumeracion hasta que se llame a cerrarListaCertificados
	 * 
	 * @return
	 */
	public synchronized RecordEnumeration listaCertificados() {
		RecordStore rs = null;
		RecordEnumeration re = null;
		try {
			rs = RecordStore.openRecordStore(Registro, false);
			re = rs.enumerateRecords(null, null, false);
			rsLista = rs;
			return re;
		} catch (Exception e) {

			LanraTra_2.setlog("RMScert ListaCert " + e + "\n");
		} 
		return null;

	}

	/**
	 * Cierra el RecordStore abierto por listaCertificados
	 */
	public synchronized void cerrarListaCertificados() {
		try {
			rsLista.closeRecordStore();
		} catch (Exception e) {
			LanraTra_2.setlog("RMScert CerrarListaCert " + e + "\n");
		}
	}
	
	/**
	 * Actualiza el certificado en la RMS donde se encuentra guardado
	 * 
	 * @param certtemp
	 */
	public synchronized void actualizarCertificado(certificado certtemp) {
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(Registro, false);
			rs.setRecord(certtemp.IDRMS, certtemp
					.getByte(), 0, certtemp.getByte().length);
			rs.closeRecordStore();
		} catch (Exception e) {
			LanraTra_2.setlog("RMScert ActualizarCert " + e+"\n");
			
		}

	}
	
	/**
	 * Permite recuperar todos los Array de bytes de la BD y almacenarlos en un
	 * vector
	 * 
	 * @return Vector
	 */
	public Vector obtenerListaCertificados() {
		// Listado donde se almacenan los array de byte
		Vector listaCertificados = new Vector();
		try {
			// Obtenemos la RS en modo lectura
			RecordStore rs = RecordStore
					.openRecordStore(Registro, false);
			if (rs.getNumRecords() != 0) {

				// Recorremos los registros por su ID: el 1 es el certificado propio
				for (int id = 1; id <= rs.getNumRecords(); id++) {
					// Obtenemos un array de byte
					byte[] record = rs.getRecord(id);
					// Lo añadimos al listado
					listaCertificados.addElement(record);
				}
			} else {
				listaCertificados = null;
			}
			rs.closeRecordStore();
		} catch (Exception ex) {
			LanraTra_2.setlog("Excepcion en obtener Lista de Grupos:\n"
					+ ex+"\n");
			listaCertificados = null;
		}
		return listaCertificados;
	}

	private String byteTOstring(byte[] dato) throws IOException {
		// Devuelve la segunda cadena UTF del registro
		final ByteArrayInputStream bas = new ByteArrayInputStream(dato);
		final DataInputStream das = new DataInputStream(bas);
		das.readInt();
		das.readInt();
		das.readUTF();
		final String valor = das.readUTF();
		return valor;
	}

	/**
	 * Cuenta cuantos certificados tiene almacenados
	 * 
	 * @return
	 */
	public int numeroCertificados() {
		RecordStore rs = null;
		int num;
		try {
			rs = RecordStore.openRecordStore(Registro, false);
			num = rs.getNumRecords();
			rs.closeRecordStore();
		} catch (Exception e) {
			LanraTra_2.setlog("RMSCert guardarGrupo " + e+"\n");
			return 0;
		}
		return num;
	}


}
