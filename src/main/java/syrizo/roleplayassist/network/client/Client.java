package syrizo.roleplayassist.network.client;

import syrizo.roleplayassist.RoleplayAssist;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.server.Server;

/**
 * Sends infoChannel packets to the server, encoded as Server encodes them.
 */
public class Client {

	public static void sendData(EnumPackets type, Object... data) {
		RoleplayAssist.infoChannel.sendToServer(Server.createPacket(type, data));
	}
}
