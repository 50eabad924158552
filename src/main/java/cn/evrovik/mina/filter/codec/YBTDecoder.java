/*
 * Splits the accumulated byte stream into frames of a one-byte type, a four-byte int length and a
 * payload. Type 0 payloads become a UTF-8 string, and type 1 payloads become a byte array.
 * Returning true makes CumulativeProtocolDecoder call again for the next frame, and false makes it
 * wait for more bytes.
 */
package cn.evrovik.mina.filter.codec;

import cn.evrovik.mina.model.YBTMessage;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

//解码器
public class YBTDecoder extends CumulativeProtocolDecoder {

	@Override
	protected boolean doDecode(IoSession session, IoBuffer buffer,
			ProtocolDecoderOutput out) throws Exception {
		CharsetDecoder de=Charset.forName("utf-8").newDecoder();
		if(buffer.remaining()>=5){
			buffer.mark();
			Byte type=buffer.get();
			YBTMessage msg=new YBTMessage();
			msg.setType(type);
			// Example: the bytes 00, 00 00 00 03, 'a' 'b' 'c' give type 0, length 3 and the string
			// "abc".
			int length=buffer.getInt();
			if(length<0){
				throw new ProtocolDecoderException("invalid data length: "+length);
			}
			if(buffer.remaining()>=length){
				if(Byte.valueOf("0").equals(type)){
					msg.setDataStr(buffer.getString(length, de));
				}else if(Byte.valueOf("1").equals(type)){
					byte[] bytes=new byte[length];
					buffer.get(bytes);
					msg.setDataBytes(bytes);
				}
				out.write(msg);
				return true;
			}else{
				// Rewinds to the mark before the type byte, so the whole header is read again once
				// the rest of the payload has arrived.
				buffer.reset();
			}
		}
		return false;
	}

}
