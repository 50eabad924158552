/*
 * Supplies the codec filter with an encoder and a decoder that are created once per factory and
 * handed back unchanged for every session.
 */
package cn.evrovik.mina.filter.codec;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

//编解码工厂
public class YBTCodecFactory implements ProtocolCodecFactory {

	private final YBTEncoder encoder = new YBTEncoder();

	private final YBTDecoder decoder = new YBTDecoder();

	@Override
	public ProtocolEncoder getEncoder(IoSession session) throws Exception {
		// The session argument is ignored, so all sessions share this one instance.
		return encoder;
	}

	@Override
	public ProtocolDecoder getDecoder(IoSession session) throws Exception {
		return decoder;
	}
}
