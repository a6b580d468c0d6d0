package app.gateway;

import delegate.ShadowDelegate;

import message.SendA0Request;
import message.SendA0Response;
import message.SendA1Request;
import message.SendA1Response;
import message.SendB2Request;
import message.SendB2Response;
import message.SendC0Request;
import message.SendC0Response;
import message.SendC1Request;
import message.SendC1Response;
import message.SendD2Request;
import message.SendD2Response;
import message.SendF2Request;
import message.SendF2Response;
import message.SendG1Request;
import message.SendG1Response;
import message.SendH2Request;
import message.SendH2Response;
import message.SendHRequest;
import message.LookupHResponse;
import message.SendJ1Request;
import message.SendJ1Response;
import message.SendJ2Request;
import message.SendJ2Response;
import message.SendKRequest;
import message.SendKResponse;
import message.ReportTasks;
import message.SendL2Response;
import message.LocationCluster;
import message.SendM0Request;
import message.SendM0Response;
import message.SendMRequest;
import message.LookupByNamePairResult;
import message.SendO0Request;
import message.SendOResponse;
import message.AppContextProvider;
import message.ReportSwitches;
import message.SendP2Request;
import message.SendP2Response;
import message.DurationResult;
import message.SendPResponse;
import message.SendQ0Request;
import message.SendQ0Response;
import message.SendR0Request;
import message.SendR0Response;
import message.SendR1Request;
import message.SendR1Response;
import message.SendRRequest;
import message.SendRResponse;
import message.SendR2AltRequest;
import message.SendR2AltResponse;
import message.SendS0AltRequest;
import message.SendS0AltResponse;
import message.SendT2Request;
import message.SendT2Response;
import message.SendURequest;
import message.RuntimeSnapshot;
import message.RuntimeSnapshotMapper;
import message.SendWResponse;
import message.SendYRequest;
import message.SendYResponse;
import message.SendY0Request;
import message.SendY0Response;
import message.SendV2AltRequest;
import message.SendV2AltResponse;
import message.SendE1AltRequest;
import message.SendE1AltResponse;
import message.SendX2AltRequest;
import message.SendX2AltResponse;
import message.SendW0AltRequest;
import message.SendZ2AltRequest;
import message.SendZ2AltResponse;
import message.SendU0AltRequest;
import message.SendU0AltResponse;
import message.GatewayResponse;
import message.WakeLockHelper;
import message.SendN1Request;
import message.SendN1Response;

import request.SendB3Request;
import request.SendB3Response;
import request.SendQ2Request;
import request.SendQ2Response;
import request.SendV2Request;
import request.SendV2Response;
import request.SendO1Request;
import request.SendO1Response;
import request.SendE3Request;
import request.SendE3Response;
import request.SendK0Request;
import request.SendK0Response;
import request.SendM2Request;
import request.SendM2Response;
import request.SendZ0Request;
import request.SendZ0Response;
import request.SendW3Request;
import request.SendW3Response;
import request.SendS0Request;
import request.SendS0Response;
import request.SendE1Request;
import request.SendE1Response;
import request.SendXRequest;
import request.SendXResponse;
import request.SendM1Request;
import request.SendM1Response;
import request.TrackingStateStore;
import request.SendB0Response;
import request.SendNRequest;
import request.SendNResponse;
import request.SendR2Request;
import request.SendR2Response;
import request.CoordinateConverter2;
import request.SendCResponse;
import request.SendW0Request;
import request.SendW0Response;
import request.SendI0Request;
import request.SendI0Response;
import request.SendQ1Request;
import request.SendQ1Response;
import request.SendJ4Request;
import request.SendJ4Response;
import request.SendE4Request;
import request.SendE4Response;
import request.SendK2Request;
import request.SendK2Response;
import request.SendS2Request;
import request.SendS2Response;
import request.DatabaseCleanupCheckpoint;
import request.SendAResponse;
import request.SendO0AltRequest;
import request.SendO0AltResponse;
import request.SendZ2Request;
import request.SendZ2Response;
import request.SendO2Request;
import request.SendO2Response;
import request.SendH3Request;
import request.SendH3Response;
import request.SendX2Request;
import request.SendX2Response;
import request.SendJ3Request;
import request.SendJ3Response;
import request.SendC4Request;
import request.SendC4Response;
import request.SendHAltRequest;
import request.SendHAltResponse;
import oss.request.DeleteObjectInput;
import request.SendZResponse;
import request.SendI2Request;
import request.SendI2Response;
import request.SendU0Request;
import request.SendU0Response;
import request.SendI1Request;
import request.SendI1Response;

import transport.TransportConfig;

/**
 * Each send method pairs one request type with one result type. Each reports failure through the
 * checked GatewayException, so every caller must catch or declare it.
 */
public interface RequestGateway extends BaseGateway {

    SendB3Response sendB3(SendB3Request request) throws GatewayException;

    /**
     * Takes a RuntimeSnapshotMapper rather than a SendW request type. RuntimeSnapshot itself is
     * what sendU and lookupByName return.
     */
    SendWResponse sendW(RuntimeSnapshotMapper request) throws GatewayException;

    SendQ2Response sendQ2(SendQ2Request request) throws GatewayException;

    SendF2Response sendF2(SendF2Request request) throws GatewayException;

    SendB2Response sendB2(SendB2Request request) throws GatewayException;

    SendYResponse sendY(SendYRequest request) throws GatewayException;

    SendV2Response sendV2(SendV2Request request) throws GatewayException;

    /**
     * Callers get a deprecation warning at compile time; no replacement is named here.
     */
    @Deprecated
    SendO1Response sendO1(SendO1Request request) throws GatewayException;

    SendA1Response sendA1(SendA1Request request) throws GatewayException;

    /**
     * Unlike the send methods, close declares no GatewayException.
     */
    void close(ShadowDelegate delegate);

    SendE3Response sendE3(SendE3Request request) throws GatewayException;

    SendM0Response sendM0(SendM0Request request) throws GatewayException;

    SendD2Response sendD2(SendD2Request request) throws GatewayException;

    /**
     * Returns LocationCluster rather than a SendM response type.
     */
    LocationCluster sendM(SendMRequest request) throws GatewayException;

    SendW3Response sendW3(SendW3Request request) throws GatewayException;

    /**
     * sendS0 takes request.SendS0Request, but sendS0Alt takes message.SendS0AltRequest.
     * Same-letter pairs (S0, V2, E1, X2, Z2, U0, R2, O0, H) draw their types from different
     * packages, so check the imports before swapping one for the other.
     */
    SendS0Response sendS0(SendS0Request request) throws GatewayException;

    SendE1Response sendE1(SendE1Request request) throws GatewayException;

    SendK0Response sendK0(SendK0Request request) throws GatewayException;

    SendM2Response sendM2(SendM2Request request) throws GatewayException;

    SendZ0Response sendZ0(SendZ0Request request) throws GatewayException;

    SendL2Response sendL2(ReportTasks request) throws GatewayException;

    SendRResponse sendR(SendRRequest request) throws GatewayException;

    SendS0AltResponse sendS0Alt(SendS0AltRequest request) throws GatewayException;

    SendKResponse sendK(SendKRequest request) throws GatewayException;

    SendV2AltResponse sendV2Alt(SendV2AltRequest request) throws GatewayException;

    SendXResponse sendX(SendXRequest request) throws GatewayException;

    SendM1Response sendM1(SendM1Request request) throws GatewayException;

    SendJ2Response sendJ2(SendJ2Request request) throws GatewayException;

    SendR0Response sendR0(SendR0Request request) throws GatewayException;

    SendB0Response sendB0(TrackingStateStore request) throws GatewayException;

    RuntimeSnapshot sendU(SendURequest request) throws GatewayException;

    /**
     * Takes message.SendO0Request and returns ReportSwitches. sendO0Alt takes
     * request.SendO0AltRequest instead.
     */
    ReportSwitches sendO0(SendO0Request request) throws GatewayException;

    SendNResponse sendN(SendNRequest request) throws GatewayException;

    SendR2Response sendR2(SendR2Request request) throws GatewayException;

    SendCResponse sendC(CoordinateConverter2 request) throws GatewayException;

    SendW0Response sendW0(SendW0Request request) throws GatewayException;

    LookupByNamePairResult sendN2(WakeLockHelper request) throws GatewayException;

    SendC1Response sendC1(SendC1Request request) throws GatewayException;

    SendR2AltResponse sendR2Alt(SendR2AltRequest request) throws GatewayException;

    SendN1Response sendN1(SendN1Request request) throws GatewayException;

    SendU0Response sendU0(SendU0Request request) throws GatewayException;

    /**
     * Redeclared from BaseGateway. It returns RuntimeSnapshot, the same type sendU returns.
     */
    @Override
    RuntimeSnapshot lookupByName(String request) throws GatewayException;

    SendH2Response sendH2(SendH2Request request) throws GatewayException;

    SendI0Response sendI0(SendI0Request request) throws GatewayException;

    /**
     * Redeclared from BaseGateway. sendW0Alt returns the same GatewayResponse type.
     */
    @Override
    GatewayResponse lookupB(String request) throws GatewayException;

    SendR1Response sendR1(SendR1Request request) throws GatewayException;

    SendQ1Response sendQ1(SendQ1Request request) throws GatewayException;

    /**
     * Redeclared from BaseGateway. sendN2 returns the same LookupByNamePairResult type.
     */
    @Override
    LookupByNamePairResult lookupByNamePair(
            String a,
            String b
    ) throws GatewayException;

    SendJ4Response sendJ4(SendJ4Request request) throws GatewayException;

    SendE4Response sendE4(SendE4Request request) throws GatewayException;

    SendK2Response sendK2(SendK2Request request) throws GatewayException;

    SendPResponse sendP(DurationResult request) throws GatewayException;

    SendY0Response sendY0(SendY0Request request) throws GatewayException;

    SendS2Response sendS2(SendS2Request request) throws GatewayException;

    SendAResponse sendA(DatabaseCleanupCheckpoint request) throws GatewayException;

    SendO0AltResponse sendO0Alt(SendO0AltRequest request) throws GatewayException;

    /**
     * Takes a plain String, yet shares LookupHResponse with sendH, which takes a SendHRequest.
     */
    LookupHResponse lookupH(String request) throws GatewayException;

    SendG1Response sendG1(SendG1Request request) throws GatewayException;

    SendT2Response sendT2(SendT2Request request) throws GatewayException;

    SendZ2Response sendZ2(SendZ2Request request) throws GatewayException;

    SendOResponse sendO(AppContextProvider request) throws GatewayException;

    SendP2Response sendP2(SendP2Request request) throws GatewayException;

    /**
     * Like close and register, this declares no checked exception.
     */
    void setPair(String a, String b);

    SendC0Response sendC0(SendC0Request request) throws GatewayException;

    SendQ0Response sendQ0(SendQ0Request request) throws GatewayException;

    SendH3Response sendH3(SendH3Request request) throws GatewayException;

    SendX2Response sendX2(SendX2Request request) throws GatewayException;

    SendJ3Response sendJ3(SendJ3Request request) throws GatewayException;

    SendO2Response sendO2(SendO2Request request) throws GatewayException;

    SendC4Response sendC4(SendC4Request request) throws GatewayException;

    LookupHResponse sendH(SendHRequest request) throws GatewayException;

    SendHAltResponse sendHAlt(SendHAltRequest request) throws GatewayException;

    SendA0Response sendA0(SendA0Request request) throws GatewayException;

    /**
     * DeleteObjectInput is the only parameter type here from oss.request.
     */
    SendZResponse sendZ(DeleteObjectInput request) throws GatewayException;

    SendU0AltResponse sendU0Alt(SendU0AltRequest request) throws GatewayException;

    SendI2Response sendI2(SendI2Request request) throws GatewayException;

    /**
     * Takes the same TransportConfig type that several GatewayFactory create overloads accept, and
     * declares no checked exception.
     */
    void register(TransportConfig request);

    SendI1Response sendI1(SendI1Request request) throws GatewayException;

    SendX2AltResponse sendX2Alt(SendX2AltRequest request) throws GatewayException;

    SendE1AltResponse sendE1Alt(SendE1AltRequest request) throws GatewayException;

    /**
     * Returns the shared GatewayResponse also used by lookupB, not a type of its own.
     */
    GatewayResponse sendW0Alt(SendW0AltRequest request) throws GatewayException;

    SendJ1Response sendJ1(SendJ1Request request) throws GatewayException;

    SendZ2AltResponse sendZ2Alt(SendZ2AltRequest request) throws GatewayException;

}
