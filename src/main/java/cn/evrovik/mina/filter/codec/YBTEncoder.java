/*
 * Turns a YBTMessage into the frame that the decoder reads: the type byte, the payload length as
 * an int, then the payload. Type 0 sends the string as UTF-8, and every other type sends the raw
 * byte array.
 */
package cn.evrovik.mina.filter.codec;

import cn.evrovik.mina.model.YBTMessage;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

//编码器
public class YBTEncoder extends ProtocolEncoderAdapter {

	@Override
	public void encode(IoSession session, Object message,
			ProtocolEncoderOutput encoderOutput) throws Exception {
		CharsetEncoder ce=Charset.forName("utf-8").newEncoder();
		YBTMessage msg=(YBTMessage)message;
		IoBuffer buffer=IoBuffer.allocate(100).setAutoExpand(true);
		buffer.put(msg.getType());
		int length;
		if(Byte.valueOf("0").equals(msg.getType())){
			// The length is counted in UTF-8 bytes, not in characters. "中" is one character but
			// three bytes, so 3 is written.
			length=msg.getDataStr().getBytes("utf-8").length;
		}else{
			length=msg.getDataBytes().length;
		}
		buffer.putInt(length);
		if(Byte.valueOf("0").equals(msg.getType())){
			buffer.putString(msg.getDataStr(), ce);
		}else{
			buffer.put(msg.getDataBytes());
		}
		// Flipping sets the limit at the end of the written data and the position back to 0, so
		// the whole frame is written out.
		buffer.flip();
		encoderOutput.write(buffer);
	}

}
