package LanraTra;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.bluetooth.DataElement;
import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;

public class GestionEnvioDocumentos implements DiscoveryListener
{
    private String ServicioBT = "999900001000800000805F9B34FB0000";

    public static final boolean ENVIODOCUMENTO = true;
    public static final boolean ENVIOCERTIFICADO = false;

    private LocalDevice ld;
    private DiscoveryAgent da;
    private Vector dispositivoLocalizados = new Vector();
    private Vector serviciosLocalizados = new Vector();

    private LanraTra_2 midlet;

    // Timer lanzado al buscar dispositivos o servicios y cancelado al
    // terminar la busqueda
    public static Timer Retorno = new Timer();

    // Documentos recuperados de las RMS;
    private Vector TotalDocumentos = new Vector();
    private documento documentoEnvio = new documento();

    // true envio documento; false envio certificado
    public static boolean controlEnvio = true;

    // documento Enviado
    public static documento ultimoDocEnviado = new documento();

    // Direccion Bluetooth del ultimo dispositivo al que se envio un documento
    public static String ultimoUsuarioBTEnviado = "";

    // Constructor del objeto GestionEnvioDocumentos
    public GestionEnvioDocumentos(LanraTra_2 midlet)
    {
        this.midlet = midlet;
        ld = null;
        da = null;
        dispositivoLocalizados.removeAllElements();
        serviciosLocalizados.removeAllElements();
        TotalDocumentos.removeAllElements();
    }

    /**
     * Inicializar los campos necesarios
     * 
     */
    public synchronized void initGestionEnvioDocumentos()
    {

        if (LanraTra_2.BTtemporiador != null) LanraTra_2.BTtemporiador.cancel();
        if (Retorno != null) Retorno.cancel();

        ld = null;
        da = null;
        dispositivoLocalizados.removeAllElements();
        serviciosLocalizados.removeAllElements();
    }

    /**
     * Realiza la busqueda de dispositivos con BT. Despues de 60000 mili segundos
     * salta un cerrojo y vuelve a examinar los documentos.
     * 
     */
    public synchronized void buscardispositivos()
    {
        try
        {
            // Unicamente se leen los documentos cuando la variable estatica
            // ControlEnvio sea igual a true.
            if (controlEnvio)
            {
                RMSdocumentos docs = new RMSdocumentos();
                RMSportados prt = new RMSportados();
                TotalDocumentos.removeAllElements();
                TotalDocumentos = docs.obtenerVectorListaDocumentos();
                TotalDocumentos = this.unirVectores(TotalDocumentos, prt.ObtenerVectorDocsPortados());
                LanraTra_2.setlog("Numero Docs " + TotalDocumentos.size() + "\n");

            }
        }
        catch (Exception e)
        {
            LanraTra_2.setlog("GED Buscar Disp: " + e + "\n");
            EnvioDocumentos bttemp = new EnvioDocumentos();
            LanraTra_2.BTtemporiador = new Timer();
            LanraTra_2.BTtemporiador.schedule(bttemp, 120000);

            RMSlog datoslog = new RMSlog();
            String elog = datoslog.leerLog();
            datoslog.guardarLog(elog + "\n" + LanraTra_2.getlog());

            if (!controlEnvio)
            {
                pantallaalerta avisos = new pantallaalerta(301);
                LanraTra_2.pantalla.setCurrent(avisos);
            }
            // El reintento ya esta programado: no se sigue con esta busqueda
            return;
        }
        System.out.println(TotalDocumentos.size() + "\n");
        // Si no existen documentos a enviar o recibir se lanza un cerrojo.
        // Salvo que se trate del
        // envio de un certificado
        if (TotalDocumentos.isEmpty() && controlEnvio)
        {
            try
            {
                EnvioDocumentos bttemp = new EnvioDocumentos();
                LanraTra_2.BTtemporiador = new Timer();
                LanraTra_2.BTtemporiador.schedule(bttemp, 120000);
            }
            catch (Exception e)
            {
                LanraTra_2.setlog("GED IF totalDoc Vacio: " + e + "\n");
                if (!controlEnvio)
                {
                    pantallaalerta avisos = new pantallaalerta(301);
                    LanraTra_2.pantalla.setCurrent(avisos);
                }
            }
        }
        else
        {
            // Si hay documentos por enviar, primero se busca un dispositivos
            // localmente,
            // se consultan los servicios y luego se enviar el documento
            Retorno = new Timer();
            RetornoBusquedaDispositivos quitardispositivos = new RetornoBusquedaDispositivos(midlet);
            Retorno.schedule(quitardispositivos, 60000);

            // Comienza la busqueda del dispositivo.
            try
{
                ld = LocalDevice.getLocalDevice();
                ld.setDiscoverable(DiscoveryAgent.GIAC);
                da = ld.getDiscoveryAgent();
                // Lanza una busqueda a 0x9E8B33 (GIAC)
                da.startInquiry(DiscoveryAgent.GIAC, this);

            }
            catch (Exception e)
{
                LanraTra_2.setlog("BTclient buscar dispositivos" + e + "\n");
                if (!controlEnvio)
                {
                    pantalladestinatarionuevo.dispositivoslocalizados = dispositivoLocalizados;
                    LanraTra_2.verDestinatarioNuevo(midlet);
                }

                if (controlEnvio)
                {
                    Retorno.cancel();
                    EnvioDocumentos cerrojo = new EnvioDocumentos();
                    LanraTra_2.BTtemporiador = new Timer();
                    LanraTra_2.BTtemporiador.schedule(cerrojo, 120000);
                }

                // Guardar el log
                RMSlog datoslog = new RMSlog();
                String elog = datoslog.leerLog();
                datoslog.guardarLog(elog + "\n" + LanraTra_2.getlog());

            }
        }

        RMSlog datoslog = new RMSlog();
        String elog = datoslog.leerLog();
        datoslog.guardarLog(elog + "\n" + LanraTra_2.getlog());

    }

    /**
     * Busca los servicios relaciones con BT en un dispositivo remoto se llama
     * con el objeto remoteDevice
     * 
     * @param btDevice
     */
    public synchronized void buscarserviciosBT(RemoteDevice btDevice)
    {
        try
{

            int[] attrIDs = new int[] { 0x9999 };

            UUID[] uuid = new UUID[1];
            uuid[0] = new UUID(0x1101);
            Retorno = new Timer();
            RetornoBusquedaServicios quitarservicios = new RetornoBusquedaServicios(midlet);
            Retorno.schedule(quitarservicios, 60000);

            da.searchServices(attrIDs, uuid, btDevice, this);
        }
        catch (Exception e)
{
            LanraTra_2.setlog("GED BuscarSErvicios " + e + "\n");
            if (!controlEnvio)
            {
                pantalladestinatarionuevo.dispositivoslocalizados = dispositivoLocalizados;
                LanraTra_2.verDestinatarioNuevo(midlet);
            }
            if (controlEnvio)
            {
                Retorno.cancel();
                EnvioDocumentos cerrojo = new EnvioDocumentos();
                LanraTra_2.BTtemporiador = new Timer();
                LanraTra_2.BTtemporiador.schedule(cerrojo, 120000);
            }

            // Guardar el log
            RMSlog datoslog = new RMSlog();
            String elog = datoslog.leerLog();
            datoslog.guardarLog(elog + "\n" + LanraTra_2.getlog());

        }
    }

    private synchronized String obtenerValorServicio(ServiceRecord servicio)
{

        DataElement servClassIdList;
        // cargar servClassIdList con la lista de servicios del serviceRecord
        servClassIdList = servicio.getAttributeValue(0x0001);

        // leer el primer DataElement de la lista (0)
        Enumeration list = (Enumeration) servClassIdList.getValue();
        DataElement serviceClassUUID = (DataElement) list.nextElement();

        // leer el UUID del servicio
        UUID serviceClass = (UUID) serviceClassUUID.getValue();

        // retornar su valor hexadecimal, en mayusculas como ServicioBT
        return serviceClass.toString().toUpperCase();

    }

    /**
     * Se toman unicamente los dispositivos del tipo telefono (cellular o
     * smartphone)
     * 
     */
    public synchronized void deviceDiscovered(RemoteDevice nuevoDispositivoBTRemoto,
                                              DeviceClass cod)
    {

        if (cod.getMajorDeviceClass() == 0x200 && (cod.getMinorDeviceClass() == 4 || cod
                .getMinorDeviceClass() == 0xC))
        {
            dispositivoLocalizados.addElement(nuevoDispositivoBTRemoto);
        }
    }

    public synchronized void inquiryCompleted(int codigoInquiry)
{

        if (dispositivoLocalizados.isEmpty())
{
            LanraTra_2.setlog("BTCLIENT Busqueda de dispositivo sin exito\n");
            Retorno.cancel();
            if (controlEnvio)
{
                EnvioDocumentos bttemp = new EnvioDocumentos();
                LanraTra_2.BTtemporiador = new Timer();
                LanraTra_2.BTtemporiador.schedule(bttemp, 120000);

            }
            else
if (!controlEnvio)
{
                pantalladestinatarionuevo.dispositivoslocalizados = dispositivoLocalizados;
                LanraTra_2.verDestinatarioNuevo(midlet);
            }

        }
        else
{
            // La busqueda de dispositivos ha terminado: se cancela su retorno
            Retorno.cancel();
            LanraTra_2.setlog("BTClient Nº de Dispositivos="
                    + dispositivoLocalizados.size() + "\n");

            // Si Existen Documentos a Enviar y el numero de dispositivos es
            // igual a 1
            if (TotalDocumentos != null && dispositivoLocalizados.size() == 1 && controlEnvio)
{

                // Obtener siguiente documento a enviar
                documentoEnvio.byteDocumento = this.siguienteDocumentoEnviar(TotalDocumentos,
                                                                             ultimoDocEnviado);
                // Enviar
                this.buscarserviciosBT((RemoteDevice) dispositivoLocalizados.elementAt(0));

            }
            else
if (controlEnvio)
{

                // Comprobar mensaje contra los dispositivos localizados
                RemoteDevice dispositivoDestino = this.compararDispositivosMensajes();

                if (dispositivoDestino == null || dispositivoDestino.getBluetoothAddress().compareTo(ultimoUsuarioBTEnviado) == 0)
{
                    LanraTra_2.setlog("ReDe igual a null o UltimoEnviado\n");
                    // Obtener siguiente documento a enviar
                    documentoEnvio.byteDocumento = this.siguienteDocumentoEnviar(TotalDocumentos,
                                                                                 ultimoDocEnviado);

                    // Enviar a un dispositivo al azar
                    this.buscarserviciosBT((RemoteDevice) dispositivoLocalizados
                            .elementAt(EnteroAleatorio(dispositivoLocalizados.size())));

                }
                else
{
                    try
{
                        LanraTra_2.setlog("ReDe = a " + dispositivoDestino.getFriendlyName(false)
                                + "\n");
                    }
                    catch (IOException e)
{
                        LanraTra_2.setlog("GED Inquiry completed: " + e + "\n");
                        if (!controlEnvio)
{
                            pantallaalerta avisos = new pantallaalerta(301);
                            LanraTra_2.pantalla.setCurrent(avisos);
                        }
                    }
                    // Ahora se procede a buscar sus servicios para ver si
                    // soporta LanraTra
                    // Al finalizar la busqueda de servicios se envia el
                    // documento al destinatario
                    this.buscarserviciosBT(dispositivoDestino);
                }

            }
            else if (!controlEnvio)
{
                pantalladestinatarionuevo.dispositivoslocalizados = dispositivoLocalizados;
                LanraTra_2.verDestinatarioNuevo(midlet);
            }
        }
        RMSlog datoslog = new RMSlog();
        String elog = datoslog.leerLog();
        datoslog.guardarLog(elog + "\n" + LanraTra_2.getlog());
    }

    /**
     * Guarda los ServiceRecord cuyo UUID coincide con el servicio LanraTra
     */
    public synchronized void servicesDiscovered(int transID, ServiceRecord[] servRecordArray)
    {

        for (int i = 0; i < servRecordArray.length; i++)
{
            String classUUID = obtenerValorServicio(servRecordArray[i]);
            if (classUUID.compareTo(ServicioBT) == 0)
{
                serviciosLocalizados.addElement(servRecordArray[i]);
            }
        }

        RMSlog datoslog = new RMSlog();
        String elog = datoslog.leerLog();
        datoslog.guardarLog(elog + "\n" + LanraTra_2.getlog());
    }

    /**
     * Al finalizar la busqueda de servicios, si hay servicios asociados se envia
     * el documento o, en su caso, el certificado al primer servicio encontrado.
     * Si no existen servicios asociados se vuelve a lanzar el cerrojo.
     */
    public synchronized void serviceSearchCompleted(int transID, int respCode)
    {

        if (serviciosLocalizados.isEmpty() || serviciosLocalizados == null)
{
            // Cancelación de la retorno de los servicios
            Retorno.cancel();
            if (controlEnvio)
{
                EnvioDocumentos bttemp = new EnvioDocumentos();
                LanraTra_2.BTtemporiador = new Timer();
                LanraTra_2.BTtemporiador.schedule(bttemp, 120000);
            }
            if (!controlEnvio)
{

                EnvioDocumentos bttemp = new EnvioDocumentos();
                LanraTra_2.BTtemporiador = new Timer();
                LanraTra_2.BTtemporiador.schedule(bttemp, 120000);

            }
        }
        else
{
            LanraTra_2.setlog("Busqueda de Servicios Terminada\n" + "Numero de Servicios="
                    + serviciosLocalizados.size() + "\n");

            int i = 0;
            if (i < serviciosLocalizados.size())
{
                String classUUID = obtenerValorServicio((ServiceRecord) serviciosLocalizados
                        .elementAt(i));
                if (classUUID.compareTo(ServicioBT) == 0)
{
                    // Envio del Documento. El contenido del Documento
                    // establecido en Enviodocumentos
                    if (controlEnvio)
{
                        LanraTra_2.BTc.setBTclient(BTclient.ENVIODOCUMENTO, documentoEnvio.getByteDoc());

                    }
                    else if (!controlEnvio)
{
                        RMScertificados certifs = new RMScertificados();
                        certificado certif = certifs.recuperarCertificadoRMS(1);
                        LanraTra_2.BTc.setBTclient(BTclient.ENVIOCERTIFICADO, certif.getByte());

                    }
                    // Enviar el documento al primero de Servicios encontrado
                    LanraTra_2.BTc.enviardocumentoBT((ServiceRecord) serviciosLocalizados
                            .elementAt(i));
                }
            }
        }

        RMSlog datoslog = new RMSlog();
        String elog = datoslog.leerLog();
        datoslog.guardarLog(elog + "\n" + LanraTra_2.getlog());

    }

    /**
     * Se comprueban los dispositivo localizados con los mensajes. Si alguno es
     * destinatario de un documento, ese documento queda preparado para el envio
     * y se devuelve el dispositivo. Si no coincide ninguno se prepara el
     * siguiente documento a enviar y se devuelve null.
     * 
     * @return el dispositivo destinatario o null
     */
    private synchronized RemoteDevice compararDispositivosMensajes()
{

        RemoteDevice dispo = null;

        // Comparar con mensajes nada sera null
        if (TotalDocumentos == null || TotalDocumentos.isEmpty())
{
            dispo = null;

        }
        else
{
            documento docMensaje;
            docMensaje = new documento();
            RemoteDevice dis;

            for (int i = 0; i < dispositivoLocalizados.size(); i++)
{
                // segundo bucle los mensajes
                for (int j = 0; j < TotalDocumentos.size(); j++)
{
                    // cojo el dispositivo remoto de la lista de localizados

                    dis = (RemoteDevice) (dispositivoLocalizados.elementAt(i));
                    if (!dis.getBluetoothAddress().equals(ultimoUsuarioBTEnviado))
{

                        docMensaje.setDocumento((byte[]) TotalDocumentos.elementAt(j));
                        // comparar su id con su direccion
                        if (docMensaje.igualIDADestinatario(dis.getBluetoothAddress()))
{
                            documentoEnvio.setDocumento((byte[]) TotalDocumentos.elementAt(j));
                            return dis;
                        }
                    }

                }
            }

        }

        // Ningun dispositivo encontrado: se recoge el siguiente documento a enviar
        if (!TotalDocumentos.isEmpty())
{

            documentoEnvio.byteDocumento = siguienteDocumentoEnviar(TotalDocumentos, ultimoDocEnviado);
        }
        else
{
            documentoEnvio.byteDocumento = null;

        }

        return dispo;
    }

    public synchronized Vector unirVectores(Vector total, Vector adicion)
{
        Vector UniVector = total;

        for (int i = 0; i < adicion.size(); i++)
{
            UniVector.addElement(adicion.elementAt(i));
        }
        return UniVector;
    }

    /**
     * Método que nos devuelve un numero aleatorio entre 0 y num - 1
     * 
     * @param num
     * @return
     */
    private int EnteroAleatorio(int num)
{
        Random rnd = new Random();
        int numrandom = Math.abs(rnd.nextInt() % (num));
        if (numrandom == num) numrandom--;
        return numrandom;
    }

    /**
     * Obtiene el siguiente documento a enviar
     * 
     * @param TodosDocumentos
     * @param UltimoEnvio
     * @return el siguiente documento a enviar a partir del documento UltimoEnvio,
     *         o el primero si UltimoEnvio es el ultimo del vector. Si UltimoEnvio
     *         no esta en el vector, uno al azar
     */
    private byte[] siguienteDocumentoEnviar(Vector TodosDocumentos, documento UltimoEnvio)
{
        documento comparDoc = new documento();
        for (int i = 0; i < TodosDocumentos.size(); i++)
{
            comparDoc.setDocumento((byte[]) TodosDocumentos.elementAt(i));
            if (UltimoEnvio.compareTo(comparDoc))
{
                if (i < (TodosDocumentos.size() - 1))
{
                    return (byte[]) TodosDocumentos.elementAt(i + 1);
                }
                else
{
                    return (byte[]) TodosDocumentos.elementAt(0);
                }
            }
        }
        return (byte[]) TodosDocumentos.elementAt(this.EnteroAleatorio(TodosDocumentos
                .size()));
    }

}
