package LanraTra;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

//Administrador del RecordStore donde se guarde la informacion
//Referente a las preferencias de usuario de acceso al sistema.
public class RMSlogin {
    private final int ERRORESDELOGIN = 2;
    // RMS de Login: usuario y clave, y las opciones disponibles:
    // Ayuda, Idioma y Tiempo critico
    private final String Registro = "Login";

    public RMSlogin() {
    }

    //Abrir y cerrar el registro para crearlo.
    public void inicializarRMSLogin() {
        try {
            RecordStore.openRecordStore(Registro, true).closeRecordStore();
        } catch (Exception e) {
            LanraTra_2.setlog("RMSlog InicializarRMS " + e + "\n");
        }
    }

    //Registro 2 del RMS
    public void guardarOpcionAyuda(int opcion) {
        RecordStore rms = null;
        try {
            //Abrir, escribir y cerrar.
            rms = RecordStore.openRecordStore(Registro, false);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(); //Crea array
            DataOutputStream dos = new DataOutputStream(bos);
            try {
                if (opcion == 0) {
                    dos.writeBoolean(true);
                } else if (opcion == 1) {
                    dos.writeBoolean(false);
                }
            } catch (java.io.IOException e) {
                LanraTra_2.setlog("RMSlog GuardarAyuda01 " + e + "\n");
            }
            byte[] b = bos.toByteArray();
            rms.setRecord(2, b, 0, b.length);
            rms.closeRecordStore();
        } catch (RecordStoreException e) {
            LanraTra_2.setlog("RMSlog GuardarAyuda02 " + e + "\n");
        }
    } //guardarAyuda

    //Registro 3 del RMS
    public void guardarIdioma(int idioma) {
        RecordStore rms = null;
        try {
            //Abrir y actualizar el contenido del registro.
            rms = RecordStore.openRecordStore(Registro, false);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(); //Crea array
            DataOutputStream dos = new DataOutputStream(bos);
            try {
                dos.writeInt(idioma);
            } catch (Exception e) {
                LanraTra_2.setlog("RMSlog guardarIdioma01 " + e + "\n");
            }
            byte[] b = bos.toByteArray();
            rms.setRecord(3, b, 0, b.length);
            rms.closeRecordStore();
        } catch (Exception e) {
            LanraTra_2.setlog("RMSlog guardarIdioma02 " + e + "\n");
        }
    } //guardarIdioma

    //Comprobar usuario y contraseña con el RMS y contar los errores.
    public void verificarPass(String usuario, String clave) {
        RecordStore rms = null;
        try {
            rms = RecordStore.openRecordStore(Registro, false);
            ByteArrayInputStream bis = new ByteArrayInputStream(rms.getRecord(1));
            DataInputStream dis = new DataInputStream(bis);
            try {
                if (dis.readUTF().compareTo(usuario) == 0 && dis.readUTF().compareTo(clave) == 0) {
                    LanraTra_2.setError(0);
                    //Recuperar Nombre de Usuario
                    LanraTra_2.NOMBREUSUARIO = (new RMScertificados()).recuperarCertificadoRMS(1).Nombreusuario;
                } else {
                    if (LanraTra_2.getNumErrores() == ERRORESDELOGIN) {
                        LanraTra_2.setError(4); //Mostrar Mensaje de error.
                    } else {
                        LanraTra_2.setError(3);
                        int i = LanraTra_2.getNumErrores();
                        i++;
                        LanraTra_2.setNumErrores(i);
                    }
                }
            } catch (java.io.IOException e) {
                LanraTra_2.setlog("RMSlog VerificarPAss1 " + e + "\n");
            }
            rms.closeRecordStore();
        } catch (RecordStoreException e) {
            LanraTra_2.setlog("RMSlog VerificarPass2 " + e + "\n");
        }
    } //verificarPass

    //Almacenar el usuario y password en el registro 1 del RMS.
    public void guardarPass(String nombre, String password) {
        RecordStore rms = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream(); //Crea array bytes
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            rms = RecordStore.openRecordStore(Registro, false);
            try {
                dos.writeUTF(nombre);
                dos.writeUTF(password);
            } catch (java.io.IOException e) {
                LanraTra_2.setlog("RMSlog GuardarPAss " + e + "\n");
            }
            byte[] b = bos.toByteArray();
            rms.addRecord(b, 0, b.length);
            rms.closeRecordStore();
        } catch (RecordStoreException e) {
            LanraTra_2.setlog("RMSlog GuardarPass2 " + e + "\n");
        }
    } //guardarPASS

    /**
     * Verifica si el RMSPass ya existe.
     * @return true -> Existe. false -> NO Existe.
     */
    public boolean existeRMSPass() {
        boolean existe = true;

        try {
            RecordStore rms = RecordStore.openRecordStore(Registro, false);
            if (rms.getNumRecords() == 0) {
                //El registro Pass no existe.
                existe = false;
            }
            rms.closeRecordStore();

            return existe;
        } catch (RecordStoreException e) {
            LanraTra_2.setlog("RMSlog ExistePass " + e + "\n");
        }

        return false;
    }

    //Verificar que la clave es correcta.
    public boolean permisoCorrecto(String clave) {
        RecordStore rms = null;
        boolean correcto = false;
        try {
            rms = RecordStore.openRecordStore(Registro, false);
            ByteArrayInputStream bis = new ByteArrayInputStream(rms.getRecord(1));
            DataInputStream dis = new DataInputStream(bis);
            dis.readUTF();
            if (dis.readUTF().compareTo(clave) == 0) {
                correcto = true;
            }
            rms.closeRecordStore();
        } catch (Exception e) {
            LanraTra_2.setlog("RMSlog permisoCorrecto " + e + "\n");
        }
        return correcto;
    } //permisoCorrecto

    //Introducir en el registro 4 el valor del tiempo critico.
    public void guardarTiempoCritico(int tiempo) {
        RecordStore rms = null;
        try {
            rms = RecordStore.openRecordStore(Registro, false);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(); //Crea array
            DataOutputStream dos = new DataOutputStream(bos);
            dos.writeInt(tiempo); //Cargamos el inicial.
            byte[] b = bos.toByteArray();
            rms.setRecord(4, b, 0, b.length);
            rms.closeRecordStore();
        } catch (Exception e) {
            LanraTra_2.setlog("RMSlog guardarTiempo " + e + "\n");
        }
    } //guardarTiempoCritico

    //Esta Inicializado?
    public boolean iniciado() {
        boolean iniciado = true;
        try {
            RecordStore rms = RecordStore.openRecordStore(Registro, false);
            if ( rms.getNumRecords() <= 1) {
                iniciado = false;
            }
            rms.closeRecordStore();
        } catch (Exception e) {
            LanraTra_2.setlog("RMSlog iniciado " + e + "\n");
            iniciado = false;
        }
        return iniciado;
    } //iniciado

    //Cargar los defaults
    public void iniciar() {
        RecordStore rms = null;
        try {
            rms = RecordStore.openRecordStore(Registro, false);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(); //Crea array de bytes.
            DataOutputStream dos = new DataOutputStream(bos);
            try {
                dos.writeBoolean(true); //Cargamos el valor inicial.
            } catch (java.io.IOException e) {
                LanraTra_2.setlog("RMSlog iniciar " + e + "\n");
            }
            byte[] b = bos.toByteArray(); //Capturamos los bytes
            rms.addRecord(b, 0, b.length); //Introducimos el registro en el RMS
            bos.reset();

            try {
                dos.writeInt(LanraTra_2.getidioma()); //Cargamos el idioma en uso.
            } catch (java.io.IOException e) {
                LanraTra_2.setlog("RMSlog iniciar " + e + "\n");
            }
            b = bos.toByteArray(); //Capturamos los bytes
            rms.addRecord(b, 0, b.length); //Introducimos el registro en el RMS
            bos.reset();

            try {
                dos.writeInt(900000); //Cargamos el valor inicial de 15 minutos.
            } catch (java.io.IOException e) {
                LanraTra_2.setlog("RMSlog iniciar " + e + "\n");
            }
            b = bos.toByteArray(); //Capturamos los bytes
            rms.addRecord(b, 0, b.length); //Introducimos el registro en el RMS

            //Registro de certificado
            certificado cert = new certificado();
            cert.IDRMS = 1;
            cert.Nombreusuario = LanraTra_2.NOMBREUSUARIO;
            cert.IDusuario = LanraTra_2.IDUSUARIO;
            cert.Numerotelefono = LanraTra_2.Numerotelefono;
            cert.BTnombre = LanraTra_2.BTnombre;
            cert.ListaNegra = false;
            cert.actualizarByte();
            (new RMScertificados()).guardarCertificado(cert);

            rms.closeRecordStore();
        } catch (Exception e) {
            LanraTra_2.setlog("RMSlog iniciar " + e + "\n");
            try {
                if (rms != null) rms.closeRecordStore();
            } catch (Exception e2) {
            }
        }
    } //iniciar

    //Cargar la configuracion
    public void cargarconfiguracion() {
        RecordStore rms = null;
        try {
            rms = RecordStore.openRecordStore(Registro, false);
            for (int i = 2; i <= 4; i++) {
                //Conocer Ayuda, Idioma y Tiempo...
                ByteArrayInputStream bis = new ByteArrayInputStream(rms.getRecord(i));
                DataInputStream dis = new DataInputStream(bis);
                try {

                    //Disponibilidad Ayuda
                    if (i == 2) {
                        LanraTra_2.setAyuda(dis.readBoolean());
                    }
                    //Idioma de RMS
                    if (i == 3) {
                        LanraTra_2.setidioma(dis.readInt());
                    }
                    //Tiempo Critico
                    if (i == 4) {
                        LanraTra_2.setTiempo(dis.readInt());
                    }
                } catch (java.io.IOException e) {
                    LanraTra_2.setlog("RMSlog guardarConfiguracion " + e + "\n");
                }
            }
            rms.closeRecordStore();
        } catch (Exception e) {
            LanraTra_2.setlog("RMSlog guardarConfiguracion " + e + "\n");
        }
    } //cargarconfiguracion

    //Obtener el nombre del usuario. Para su impresion en la Standby.
    public String getNombreUsuario() {
        String nombre = "";
        RecordStore rms = null;

        try {
            rms = RecordStore.openRecordStore(Registro, false);
            ByteArrayInputStream bis = new ByteArrayInputStream(rms.getRecord(1));
            DataInputStream dis = new DataInputStream(bis);
            nombre = dis.readUTF();
            rms.closeRecordStore();
        } catch (Exception e) {
            LanraTra_2.setlog("RMSlog GetNombreUsuario " + e + "\n");
        }
        return nombre;
    } //getNombreUsuario
} //Class RMSLOGIN
