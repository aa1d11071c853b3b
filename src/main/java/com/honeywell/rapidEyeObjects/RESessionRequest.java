/*
 * Builds the session request: a header with req_session and ait_session_req_v2, then a body of
 * proxy name, address and port, session type and version, a nested access object, the DAU serial
 * number, its version and the site name. The access object holds the user and a nested member
 * object, which holds the name, password, a rights object with the member_rights bytes, and
 * member_type. linearSize adds up the same fields in the same order as toBuffer, so a field added
 * to one must be added to the other with the same size.
 */
package com.honeywell.rapidEyeObjects;

import javax.baja.nre.util.ByteBuffer;

public class RESessionRequest extends REObject {

    public String proxy_name;
    public String proxy_addr;
    public int proxy_port;

    public int session_type;
    public int session_ver;
    public String user;
    public String member_name;
    public String member_pswd;
    /**
     * Written raw inside the rights object; linearSize counts 11 bytes, so the array must keep 11
     * entries.
     */
    public byte[] member_rights;
    public int member_type;
    public String dau_serial_num;
    public int dau_version;
    public String site_name;

    public RESessionRequest() {
        reset();
    }

    public void reset() {
        // Strings start empty rather than null because the string writers call length() on them.
        proxy_name = "";
        proxy_addr = "";
        proxy_port = 0;
        session_type = 0;
        session_ver = 0;
        user = "";
        member_name = "";
        member_pswd = "";
        member_rights = new byte[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
        member_type = 0;
        dau_serial_num = "";
        dau_version = 0;
        site_name = "";
    }

    public int linearSize() {
        int linearSize = 0;

        linearSize += size_of_ait_object_v0();
        linearSize += size_of_ait_string_v0(proxy_name);
        linearSize += size_of_ait_string_v0(proxy_addr);
        linearSize += 4;
        linearSize += 4;
        linearSize += 4;

        // access
        linearSize += 1 + 2 + 1;
        linearSize += size_of_ait_object_v0();
        linearSize += size_of_ait_string_v0(user);

        // member
        linearSize += 1 + 2 + 1;
        linearSize += size_of_ait_object_v0();
        linearSize += size_of_ait_string_v0(member_name);
        linearSize += size_of_ait_string_v0(member_pswd);

        // rights
        linearSize += 1 + 2 + 1;
        linearSize += size_of_ait_object_v0();
        linearSize += 11;
        linearSize += 1;

        linearSize += 4; // member_type;
        linearSize += 1; // close member;

        linearSize += 1;  // close access
        linearSize += size_of_ait_string_v0(dau_serial_num);
        linearSize += 4;  // dau_version;
        linearSize += size_of_ait_string_v0(site_name);

        return linearSize;
    }

    public void toBuffer(ByteBuffer buffer) {
        RECommHeader header = new RECommHeader(req_session, linearSize(), ait_session_req_v2);
        header.toBuffer(buffer);

        put_ait_object_v0(buffer);

        put_ait_string_v0(buffer, proxy_name);
        put_ait_string_v0(buffer, proxy_addr);
        buffer.writeInt(proxy_port);
        buffer.writeInt(session_type);
        buffer.writeInt(session_ver);

        put_open_object(buffer, ait_access_v2);
        put_ait_object_v0(buffer);
        put_ait_string_v0(buffer, user);

        put_open_object(buffer, ait_member_v2);
        put_ait_object_v0(buffer);
        put_ait_string_v0(buffer, member_name);
        put_ait_string_v0(buffer, member_pswd);

        // Rights is the innermost object, so it is closed first, then member, then access.
        put_open_object(buffer, ait_rights_v2);
        put_ait_object_v0(buffer);
        buffer.write(member_rights);
        put_close_object(buffer);

        // member_type goes after the rights object but still inside member.
        buffer.writeInt(member_type);
        put_close_object(buffer);

        put_close_object(buffer);

        put_ait_string_v0(buffer, dau_serial_num);
        buffer.writeInt(dau_version);
        put_ait_string_v0(buffer, site_name);
    }

}
